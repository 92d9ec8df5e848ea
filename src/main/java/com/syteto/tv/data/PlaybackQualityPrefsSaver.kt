package com.syteto.tv.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Persists the "max playback quality" control.
 * POST /api/me/playback-prefs  { "max_quality": wire }
 * Returns true on a 2xx; any failure yields false instead of throwing.
 */
class PlaybackQualityPrefsSaver(
    private val wire: String,
    private val api: ApiClient,
) {
    suspend fun save(): Boolean = withContext(Dispatchers.IO) {
        // runCatching turns every Throwable into false, including auth and network errors and
        // CancellationException, so cancellation does not propagate from here.
        runCatching {
            val body = JSONObject().put("max_quality", wire).toString()
                .toRequestBody(api.jsonMediaType)
            val request = Request.Builder()
                .url("${api.baseUrl}/api/me/playback-prefs")
                .post(body)
            api.applyAuthHeaders(request, null)
            api.executeWithRetryDefault(request.build()).code in 200..299
        }.getOrDefault(false)
    }

}
