/*
 * Makes one poll of the backend about a YouTube device authorization. It posts the device code as
 * a JSON body and returns the status string from the reply.
 */
package com.syteto.tv.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal suspend fun MiraTvApi.youtubePollAuth(deviceCode: String): String = withContext(Dispatchers.IO) {
    val body = JSONObject().apply { put("device_code", deviceCode) }.toString()
    val req = Request.Builder()
        .url("$baseUrl/api/youtube/poll-auth")
        .header("Authorization", "Bearer ${authToken()}")
        .post(body.toRequestBody("application/json".toMediaType()))
        .build()
    val response = execute(req, liveClient)
    // A reply with no "status" field reads as "error". The HTTP status code itself is not
    // consulted.
    JSONObject(response.body).optString("status", "error")
}
