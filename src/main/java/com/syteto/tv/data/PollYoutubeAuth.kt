/*
 * Posts a device code as a JSON body to the YouTube poll-auth endpoint with the bearer token,
 * sends it through the retrying executor, and returns the reply's status string.
 */
package com.syteto.tv.data

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun ApiClient.pollYoutubeAuth(deviceCode: String): String {
    val body = JSONObject().put("device_code", deviceCode).toString().toRequestBody(
        "application/json".toMediaType()
    )
    val request = HttpRequestBuilder().apply {
        url("$baseUrl/api/youtube/poll-auth")
        header("Authorization", "Bearer ${requireToken()}")
        method("POST", body)
    }.build()
    val response = executeWithRetryDefault(request, warmClient)
    val json = JSONObject(response.body)
    // A reply without a status field yields "error".
    return json.optString("status", "error")
}
