package com.syteto.tv.data

import com.syteto.tv.ui.player.TrackSelectionHelper
import okhttp3.Request.Builder as HttpRequestBuilder
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Saves the preferred language to the backend (/api/me/language, body {"preferred_language": code}).
 * Returns true only for a 2xx response whose body echoes the requested language.
 */
class PreferredLanguageUpdater internal constructor(
    private val apiClient: ApiClient,
) {
    suspend fun update(code: String?): Boolean {
        val tk = apiClient.requireToken()
        val req =
            HttpRequestBuilder()
                .url(apiClient.baseUrl + "/api/me/language")
                .header("Authorization", BEARER_PREFIX + tk)
                .put(
                    JSONObject().put("preferred_language", code).toString().toRequestBody(apiClient.jsonMediaType),
                ).build()
        val resp = apiClient.sendRequest(req)
        return if (resp.code in 200..299) {
            // A malformed body yields false instead of throwing. A code that normalizes to null
            // never counts as saved, even if the server echoes the same value.
            runCatching {
                TrackSelectionHelper.normalizeLanguage(
                    JSONObject(resp.body).optString("preferred_language", ""),
                    null,
                    null,
                ) == TrackSelectionHelper.normalizeLanguage(code, null, null) &&
                    TrackSelectionHelper.normalizeLanguage(code, null, null) != null
            }.getOrDefault(false)
        } else {
            false
        }
    }

    private companion object {
        const val BEARER_PREFIX = "Bearer "
    }
}

/** Saves the preferred [language] to the account (PreferredLanguageUpdater); true once the server has it. */
suspend fun ApiClient.updatePreferencesSync(language: String?): Boolean = PreferredLanguageUpdater(this).update(language)
