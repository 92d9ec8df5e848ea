/*
 * Asks the server which verdict is bound to a live event for a connection and stream, returning
 * null on any failure.
 */
package com.syteto.tv.data

import java.net.URLEncoder

import org.json.JSONObject

suspend fun ApiClient.fetchEventVerdict(eventId: String, connId: Int, streamId: Long): String? {
    return try {
        // The event id is encoded so characters like & cannot break the query; the numeric ids
        // need none.
        val encodedEventId = URLEncoder.encode(eventId, "UTF-8")
        val requestBuilder = HttpRequestBuilder()
        requestBuilder.url("$baseUrl/api/live/events/binding?event_id=$encodedEventId&conn_id=$connId&stream_id=$streamId")
        requestBuilder.header("Authorization", "Bearer " + requireToken())
        requestBuilder.get()
        val response = execute(requestBuilder.build(), warmClient)
        if (response.code in 200..299) {
            // A missing or blank verdict also gives null.
            JSONObject(response.body).optString("verdict").takeIf { it.isNotBlank() }
        } else {
            null
        }
    } catch (_: Throwable) { null }
}
