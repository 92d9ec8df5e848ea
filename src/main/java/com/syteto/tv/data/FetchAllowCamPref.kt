package com.syteto.tv.data

import okhttp3.Request
import org.json.JSONObject

/**
 * GET /api/me/playback-prefs: the account's allow-cam flag (false when absent); Settings' sync
 * (syncParentalState) compares it with the device's. A non-2xx reply throws.
 */
suspend fun ApiClient.fetchAllowCamPref(): Boolean {
    val response = executeWithRetryDefault(Request.Builder().url("$baseUrl/api/me/playback-prefs").get().withAuth().build())
    if (response.code !in 200..299) throw java.io.IOException("GET /api/me/playback-prefs failed with HTTP ${response.code}")
    return JSONObject(response.body).optBoolean("allow_cam", false)
}
