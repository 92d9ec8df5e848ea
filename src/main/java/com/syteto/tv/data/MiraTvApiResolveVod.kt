/*
 * Builds a resolve request for one VOD item, optionally narrowed by an info hash or release title,
 * posts it on resolveClient and turns the reply into a single-URL PlaybackSourceResult. A non-2xx
 * reply sets only error. A no_source flag or a missing URL sets failed and keeps imdb_id. A
 * successful reply also carries the media type, resume position and the server's pick details.
 */
package com.syteto.tv.data

import org.json.JSONObject

/** Resolve a VOD item into playable stream candidates. */
internal suspend fun MiraTvApi.resolveVod(
    item: HomeItem,
    infoHash: String?,
    releaseTitle: String?,
    auto: Boolean,
    device: DeviceCaps?,
    preferredLanguage: String,
): PlaybackSourceResult {
    // The item id must parse as a Long, otherwise the call fails without any network request.
    val tmdbId = item.id.toLongOrNull()
        ?: return PlaybackSourceResult(
            urls = emptyList(),
            failed = true,
            failureMessage = "Home item did not include a numeric TMDB id",
        )
    val body = JSONObject()
        .put("tmdb_id", tmdbId)
        .put("media_type", item.mediaType)
        .put("title", item.title)
    item.season?.let { body.put("season", it) }
    item.episode?.let { body.put("episode", it) }
    // A null or blank hash or release title is omitted rather than sent as an empty string.
    infoHash?.takeIf(String::isNotBlank)?.let { body.put("info_hash", it) }
    releaseTitle?.takeIf(String::isNotBlank)?.let { body.put("release_title", it) }
    // Device caps are sent only in auto mode, and a null device defaults to a 2160 max height
    // without HDR.
    if (auto) {
        body.put("auto", true)
        val caps = device ?: DeviceCaps(maxHeight = 2160, hdr = false)
        body.put(
            "device",
            JSONObject()
                .put("max_height", caps.maxHeight)
                .put("hdr", caps.hdr),
        )
    }
    // Only the empty string is skipped, so a whitespace-only language is still sent.
    if (preferredLanguage.isNotEmpty()) {
        body.put("preferred_language", preferredLanguage)
    }

    val response = execute(
        request = postRequest(
            path = "/api/resolve",
            json = body,
            authToken = authToken(),
        ),
        client = resolveClient,
    )
    if (response.code !in 200..299) {
        return PlaybackSourceResult(
            urls = emptyList(),
            error = "POST /api/resolve failed with HTTP ${response.code}",
        )
    }
    val json = JSONObject(response.body)
    // no_source is checked before url, so a reply that sets this flag yields no stream even if it
    // includes a URL.
    if (json.optBoolean("no_source", false)) {
        return PlaybackSourceResult(
            urls = emptyList(),
            failed = true,
            failureMessage = json.optStringOrNull("reason"),
            imdbId = json.optStringOrNull("imdb_id"),
        )
    }

    // download_url is used only when url is absent.
    val url = json.optStringOrNull("url")
        ?: json.optStringOrNull("download_url")
    if (url == null) {
        return PlaybackSourceResult(
            urls = emptyList(),
            failed = true,
            failureMessage = "Resolve response did not include a playable URL",
            imdbId = json.optStringOrNull("imdb_id"),
        )
    }

    // resume_seconds falls back to 0 when the key is missing, and the other optional fields stay
    // null.
    return PlaybackSourceResult(
        urls = listOf(url).orderedUrls(),
        mediaType = json.optStringOrNull("type"),
        resumeSeconds = json.optInt("resume_seconds", 0),
        imdbId = json.optStringOrNull("imdb_id"),
        pickedQuality = json.optStringOrNull("picked_quality"),
        pickReason = json.optStringOrNull("pick_reason"),
        sourceCategory = json.optStringOrNull("source_category"),
    )
}
