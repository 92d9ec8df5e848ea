package com.syteto.tv.data

import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/** Requests a YouTube device code from the backend and returns the raw response. */
suspend fun ApiClient.youtubeDeviceCodeRequest(): JSONObject {
    val req = Request.Builder()
        .url("$baseUrl/api/youtube/device-code")
        .header("Authorization", "Bearer ${requireToken()}")
        .post(ByteArray(0).toRequestBody(null))
        .build()
    val resp = executeWithRetryDefault(req, client = warmClient)
    // The body is parsed as returned, and the caller reads its fields.
    return JSONObject(resp.body)
}
