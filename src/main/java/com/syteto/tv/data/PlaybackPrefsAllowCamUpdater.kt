package com.syteto.tv.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Persists the "allow the in-app camera" consent toggle.
 *
 * POST /api/me/playback-prefs with `{ "allow_cam": bool }`, authed with a
 * Bearer token. Returns true on 2xx.
 */
class PlaybackPrefsAllowCamUpdater(
    private val allow: Boolean,
    private val api: ApiClient,
) {
    /**
     * Only a received non-2xx status maps to false; anything thrown while building or sending the
     * request propagates.
     */
    suspend fun update(): Boolean = withContext(Dispatchers.IO) {
        val body = JSONObject().put("allow_cam", allow)
        val request = Request.Builder()
            .url("${api.baseUrl}/api/me/playback-prefs")
            .header("Authorization", "Bearer ${api.requireToken()}")
            .post(body.toString().toRequestBody(api.jsonMediaType))
            .build()
        val response = api.executeWithRetryDefault(request)
        response.code in 200..299
    }
}
