package com.syteto.tv.data

import org.json.JSONObject

/**
 * Ask resolve-failover for replacement streams. Returns ordered URL
 * candidates, or an empty list when the request does not succeed.
 */
internal suspend fun MiraTvApi.resolveFailover(
    title: String?,
    channel: String?,
): List<String> {
    val body = JSONObject()
    // A null or blank title or channel is left out, so the body may be empty.
    title?.takeIf(String::isNotBlank)?.let { body.put("title", it) }
    channel?.takeIf(String::isNotBlank)?.let { body.put("channel", it) }
    val response = execute(
        postRequest(
            path = "/api/sources/resolve-failover",
            json = body,
            authToken = authToken(),
        ),
    )
    if (response.code !in 200..299) return emptyList()
    val json = JSONObject(response.body)
    val primary = json.optStringOrNull("url")
    val alternates = json.optJSONArray("alternates").orEmpty().mapObjects {
        it.optStringOrNull("url")
    }
    // The primary url goes first, then the alternates in server order, before orderedUrls is
    // applied.
    return (listOfNotNull(primary) + alternates).orderedUrls()
}
