/*
 * Fetches YouTube subscriptions from the server with the bearer token and turns each JSON item
 * into a YoutubeSubscription, keeping the array's order.
 */
package com.syteto.tv.data

import org.json.JSONObject

suspend fun ApiClient.fetchYoutubeSubscriptions(): List<YoutubeSubscription> {
    // Missing channel_id or title fields become empty strings through optString.
    val toSubscription = { item: JSONObject ->
        YoutubeSubscription(
            item.optString("channel_id"),
            item.optString("title"),
            item.optStringOrNull("thumbnail_url"),
        )
    }
    val requestBuilder = HttpRequestBuilder()
    requestBuilder.url("$baseUrl/api/youtube/subscriptions")
    requestBuilder.header("Authorization", "Bearer " + requireToken())
    requestBuilder.get()
    val response = execute(requestBuilder.build(), warmClient)
    // Unlike the verdict fetch, which returns null, a non-2xx status throws here.
    if (response.code !in 200..299) throw HttpStatusException(response.code, "GET /api/youtube/subscriptions failed with HTTP ${response.code}")
    // A missing "subscriptions" array gives an empty list.
    val subscriptions = JSONObject(response.body).optJSONArray("subscriptions").orEmpty()
    return buildList {
        for (i in 0 until subscriptions.length()) {
            // Elements that are not JSON objects are skipped, so the list can be shorter than the
            // array.
            subscriptions.optJSONObject(i)?.let { add(toSubscription(it)) }
        }
    }
}
