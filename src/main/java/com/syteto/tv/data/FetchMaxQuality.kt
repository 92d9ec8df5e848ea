package com.syteto.tv.data

import com.syteto.tv.ui.player.ResolutionParser
import okhttp3.Request as HttpRequest
import org.json.JSONObject

/** The signed-in user's saved max-quality playback pref as its wire value;
 *  null when the pref is absent, has no wire value, or the fetch fails. */
suspend fun ApiClient.fetchMaxQuality(): String? = try {
    val req = HttpRequest.Builder()
        .url("$baseUrl/api/me/playback-prefs")
        .applyAuthHeaders(null)
        .get()
        .build()
    val resp = executeWithRetryDefault(req, client = warmClient)
    if (resp.code !in 200..299) null
    else {
        val obj = JSONObject(resp.body)
        // An absent key and an explicit JSON null both give null. Only a present value reaches
        // parseResolution.
        if (obj.has("max_quality") && !obj.isNull("max_quality")) {
            ResolutionParser.parseResolution(obj.optString("max_quality")).wire
        } else {
            null
        }
    }
} catch (_: Throwable) { null }
