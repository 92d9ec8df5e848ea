/*
 * Asks the server for playable source candidates for one title, then filters and ranks them. The
 * payload holds the item's identity and the language TitleLanguage picks for it. When device
 * capabilities are given, it also holds PlaybackQualityStore's caps and the device's decode and
 * display traits. The payload is POSTed with retries on sourcesClient. Response rows become
 * SourceOption objects. Rows with nothing to play or that fail the language gate are dropped, and
 * the rest are sorted.
 */
package com.syteto.tv.data

import android.os.Build
import com.syteto.tv.ui.player.PlaybackQualityStore
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import language.TitleLanguage

suspend fun ApiClient.fetchSourcesList(
    item: HomeItem,
    preferredLanguage: String,
    device: DeviceCaps? = null,
): List<SourceOption> = withContext(Dispatchers.IO) {
    // Only numeric ids can be sent as tmdb_id; an id such as "abc" returns an empty list before
    // any network call.
    val tmdbId = item.id.toLongOrNull() ?: return@withContext emptyList()
    val payload = JSONObject()
        .put("tmdb_id", tmdbId)
        .put("media_type", item.mediaType)
        .put("title", item.title)
    if (item.season != null) payload.put("season", item.season)
    if (item.episode != null) payload.put("episode", item.episode)
    payload.put(
        "preferred_language",
        TitleLanguage.preferredLanguageFor(item.mediaType, item.id, item.season, item.episode, preferredLanguage),
    )
    if (device != null) {
        // The clamped device height is sent as both max_height and cap_height, and the device
        // object's max_quality always carries effectiveCap(), even when no top-level tag is sent.
        val cappedHeight = PlaybackQualityStore.clampToCap(device.maxHeight)
        // `max_quality` carries the requested quality cap: the session cap wins,
        // else the retry cap — but only while no server cap is outstanding; in
        // that case no `max_quality` is sent at all.
        val requestTag = PlaybackQualityStore.sessionCap?.wire
            ?: if (PlaybackQualityStore.serverCap == null) PlaybackQualityStore.retryCap?.wire else null
        if (requestTag != null) payload.put("max_quality", requestTag)
        payload.put(
            "device",
            JSONObject()
                .put("max_height", cappedHeight)
                .put("mode_height", device.modeHeight)
                .put("real_height", device.realHeight)
                .put("metrics_height", device.metricsHeight)
                .put("cap_height", cappedHeight)
                .put("max_quality", PlaybackQualityStore.effectiveCap().wire)
                .put("hdr", device.hdr)
                .put("hevc", device.hevc)
                .put("hevc_known", device.hevcKnown)
                .put("hevc_main10", device.hevcMain10)
                .put("av1", device.av1)
                .put("dolby_vision", device.dolbyVision)
                .put("audio_decoder", JSONArray(device.audioDecoder))
                .put("display_class", device.displayClass)
                .put("model", "${Build.MANUFACTURER} ${Build.MODEL}"),
        )
    }
    val response = executeWithRetryDefault(buildJsonPost("/api/sources/list", authToken(), payload), sourcesClient)
    if (response.code !in 200..299) {
        throw IOException("POST /api/sources/list failed with HTTP ${response.code}")
    }
    // A missing sources array becomes an empty one, so the result is an empty list rather than an
    // error; non-object elements are skipped below.
    val sourcesArray = JSONObject(response.body).optJSONArray("sources").orEmptyArray()
    val options = ArrayList<SourceOption>()
    for (i in 0 until sourcesArray.length()) {
        val o = sourcesArray.optJSONObject(i) ?: continue
        options.add(
            SourceOption(
                o.optString("info_hash"),
                o.optString("release_title"),
                o.optString("quality", "SD"),
                o.optBoolean("is_remux", false),
                o.optBoolean("is_bluray", false),
                o.optDouble("size_mb", 0.0),
                o.optInt("seeders", 0),
                o.optBoolean("cached", false),
                o.optString("indexer"),
                o.optDouble("rank_score", 0.0),
                o.optStringOrNull("variant"),
                o.optStringOrNull("variant_label"),
                o.optStringOrNull("hdr"),
                o.optStringOrNull("resolution"),
                o.optIntOrNull("language_score"),
                if (o.has("foreign_primary")) o.optBoolean("foreign_primary") else null,
                o.optStringOrNull("candidate_id"),
            )
        )
    }
    // Drop rows with neither an info hash nor a release title — nothing to play.
    // Then LANGUAGE-GATE: when a specific language is chosen (not blank, not
    // "any"), drop candidates flagged foreign-primary or with an UNKNOWN (0)
    // `language_score`.
    val declaredLanguage = preferredLanguage.trim().lowercase()
    // Ranking is lexicographic: rows with languageScore 2 come first, then rows not flagged
    // foreign, then isMiraStream, remux and cached rows, with more seeders breaking the last tie.
    // For example, an uncached row scored 2 outranks a cached remux scored 1.
    options
        .filterNot { it.infoHash.isBlank() && it.releaseTitle.isBlank() }
        .filterNot {
            // With preferredLanguage " EN ", trimmed to "en", a row with languageScore 0 is
            // dropped. A row with a null languageScore and no foreign_primary flag is kept.
            declaredLanguage.isNotEmpty() && declaredLanguage != "any" &&
                (it.foreignPrimary == true || it.languageScore == 0)
        }
        .sortedWith(
            compareByDescending<SourceOption> { it.languageScore == 2 }
                .thenByDescending { it.foreignPrimary != true }
                .thenByDescending { it.isMiraStream }
                .thenByDescending { it.isRemux }
                .thenByDescending { it.cached }
                .thenByDescending { it.seeders },
        )
}
