/*
 * Asks the server for the account's resolved language and normalizes it for track selection; a
 * non-2xx status or a parse that throws yields null.
 */
package com.syteto.tv.data

import com.syteto.tv.ui.player.TrackSelectionHelper
import okhttp3.Request.Builder as RequestBuilder
import org.json.JSONObject

/** GET /api/me/language and normalize the resolved language; null on failure. */
suspend fun ApiClient.fetchLanguage(): String? {
    val request =
        RequestBuilder()
            .url("$baseUrl/api/me/language")
            .header("Authorization", "Bearer ${requireToken()}")
            .build()
    val response = request.executeWithRetryDefault()
    if (response.code !in 200..299) return null
    return runCatching {
        // A missing "resolved" field is passed on as an empty string, not null.
        TrackSelectionHelper.normalizeLanguage(JSONObject(response.body).optString("resolved", ""), null, null)
    }.getOrNull()
}
