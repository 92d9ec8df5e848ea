/*
 * Unfollows when the state holds a series key, sending a DELETE and clearing both the state and
 * the prefs entry; otherwise it POSTs the title to follow and stores the returned series_key in
 * both places.
 */
package com.syteto.tv.ui.livetv

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import com.syteto.tv.data.ApiClient
import org.json.JSONObject
import java.net.URLEncoder

/** Toggles the follow on the server, then mirrors the resulting series key into prefs. */
suspend fun FollowSeriesAction(api: ApiClient, prefs: SharedPreferences, ownerKey: String, title: String, tmdbId: Int?, series: MutableState<String?>, error: MutableState<Boolean>, busy: MutableState<Boolean>) {
    try {
        val seriesKey = series.value
        if (seriesKey != null) { api.requestJson("/api/follows?series_key=" + URLEncoder.encode(seriesKey, "UTF-8"), method = "DELETE") ; series.value = null; prefs.edit().remove(ownerKey).apply() }
        else {
            // tmdb_id is added only when above zero, so a null or 0 id sends the title alone.
            val body = JSONObject().put("title", title).also { json -> if (tmdbId != null && tmdbId > 0) json.put("tmdb_id", tmdbId) }
            val response = api.requestJson("/api/follows", body, "POST"); val key = response.getString("series_key"); series.value = key; prefs.edit().putString(ownerKey, key).apply()
        }
        // A failed request or a missing series_key skips this line and sets error instead; busy is
        // cleared on every path.
        error.value = false
    } catch (e: Exception) { error.value = true } finally { busy.value = false }
}
