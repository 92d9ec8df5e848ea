/*
 * Resolves playable streams for a home item by posting one JSON request to /api/resolve on the
 * poll client and turning the reply into a PlaybackSourceResult. The body carries the item
 * identity, optional release pins, cam permission, an optional device block with quality caps, the
 * per-title preferred language and refresh flags. The reply's candidates are merged, and the
 * enrichment token is stored in or removed from ApiClient.memoryCache under the item key. When a
 * single candidate without any language data comes back, a language preference is set and no
 * usable token exists, resolveEnrichmentLoop may supply a larger list.
 */
package com.syteto.tv.data

import android.os.Build
import com.syteto.tv.ui.player.PlaybackQualityStore
import java.util.Locale
import language.TitleLanguage
import org.json.JSONArray
import org.json.JSONObject

suspend fun ApiClient.resolveSources(
    item: HomeItem,
    infoHash: String? = null,
    releaseTitle: String? = null,
    allowCam: Boolean,
    allowCamOnce: Boolean = false,
    auto: Boolean = false,
    preferredLanguage: String,
    preferredVariant: String?,
    refresh: Boolean = false,
    device: DeviceCaps? = null,
): PlaybackSourceResult {
    // A non-numeric id such as "tt123" ends here with only a reason set and no network call, while
    // "550" becomes 550L.
    val id = item.id.toLongOrNull()
        ?: return PlaybackSourceResult(
            reason = "Home item did not include a numeric TMDB id",
        )
    val payload = JSONObject()
        .put("tmdb_id", id)
        .put("media_type", item.mediaType)
        .put("title", item.title)
    // Season and episode keys are left out entirely when null.
    item.season?.let { payload.put("season", it) }
    item.episode?.let { payload.put("episode", it) }
    // Blank pins count as absent, so the server never receives an empty info_hash or
    // release_title.
    infoHash?.takeIf { it.isNotBlank() }?.let { payload.put("info_hash", it) }
    releaseTitle?.takeIf { it.isNotBlank() }?.let { payload.put("release_title", it) }
    payload.put("allow_cam", allowCam)
    // allow_cam_once is written only when true; false is expressed by leaving the key out.
    if (allowCamOnce) payload.put("allow_cam_once", true)
    if (device != null) {
        // The device's maximum height goes through PlaybackQualityStore.clampToCap once and is
        // then sent under max_height, max_resolution and cap_height alike.
        val cappedHeight = PlaybackQualityStore.clampToCap(device.maxHeight)
        // Send the cap's wire value, not the enum name. The session cap wins;
        // the retry cap is only used while no server cap is set.
        val maxQualityWire =
            PlaybackQualityStore.sessionCap?.wire
                ?: if (PlaybackQualityStore.serverCap == null) PlaybackQualityStore.retryCap?.wire else null
        // The top-level max_quality appears only when a cap was chosen above, whereas the device
        // block always carries the wire value of effectiveCap().
        if (maxQualityWire != null) payload.put("max_quality", maxQualityWire)
        val deviceJson = JSONObject()
            .put("max_height", cappedHeight)
            .put("max_resolution", cappedHeight)
            .put("mode_height", device.modeHeight)
            .put("real_height", device.realHeight)
            .put("metrics_height", device.metricsHeight)
            .put("cap_height", cappedHeight)
            .put(
                "max_quality",
                PlaybackQualityStore.effectiveCap()
                    .wire,
            )
            .put("hdr", device.hdr)
            .put("hevc", device.hevc)
            .put("hevc_known", device.hevcKnown)
            .put("hevc_main10", device.hevcMain10)
            .put("av1", device.av1)
            .put("dolby_vision", device.dolbyVision)
            .put("audio_decoder", JSONArray(device.audioDecoder))
            .put("display_class", device.displayClass)
            .put("model", Build.MANUFACTURER + " " + Build.MODEL)
            .put("client", "android")
            .put(
                "display_refresh_rates_hz",
                JSONArray(device.supportedRefreshRatesHz.map { it.toDouble() }),
            )
            .put("active_display_refresh_hz", device.activeRefreshRateHz?.toDouble())
            .put(
                "match_content_frame_rate_preference",
                device.matchContentFrameRatePreference.name
                    .lowercase(Locale.US),
            )
            .put("total_ram_mb", device.totalRamMb)
            .put("memory_class_mb", device.memoryClassMb)
            .put("low_ram_device", device.lowRamDevice)
            .put("cpu_core_count", device.cpuCoreCount)
            .put(
                "hardware_video_codecs",
                JSONArray().apply {
                    // Each hardware codec becomes an object with its size and frame-rate limits
                    // plus a nested array of profile/level pairs; an empty codec list gives an
                    // empty array.
                    device.hardwareVideoCodecs.forEach { codec ->
                        put(
                            JSONObject()
                                .put("name", codec.codecName)
                                .put("mime_type", codec.mimeType)
                                .put("max_width", codec.maxWidth)
                                .put("max_height", codec.maxHeight)
                                .put("max_frame_rate", codec.maxFrameRate)
                                .put(
                                    "profile_levels",
                                    JSONArray().apply {
                                        codec.profileLevels.forEach { level ->
                                            put(
                                                JSONObject()
                                                    .put("profile", level.profile)
                                                    .put("level", level.level),
                                            )
                                        }
                                    },
                                ),
                        )
                    }
                },
            )
        // The same object is attached under both device and device_caps, so the two keys always
        // hold identical content.
        payload.put("device", deviceJson)
        payload.put("device_caps", deviceJson)
    }
    if (auto) payload.put("auto", true)
    // The language sent is whatever TitleLanguage.preferredLanguageFor returns for this title's
    // type, id, season and episode, with the caller's preference as one input.
    payload.put(
        "preferred_language",
        TitleLanguage.preferredLanguageFor(
            item.mediaType,
            item.id,
            item.season,
            item.episode,
            preferredLanguage,
        ),
    )
    preferredVariant?.takeIf { it.isNotBlank() }?.let { payload.put("preferred_variant", it) }
    // refresh is set when an info hash is pinned, or when none is pinned but a release title is
    // given or refresh was requested. For example, a blank hash with title "X" and refresh false
    // sends refresh=true, while a blank hash, blank title and refresh false send no key.
    if (infoHash.isNullOrBlank() && (!releaseTitle.isNullOrBlank() || refresh)) {
        payload.put("refresh", true)
    } else if (!infoHash.isNullOrBlank()) {
        payload.put("refresh", true)
    }
    val request = buildPostRequest("/api/resolve", requireToken(), payload)
    val response = request.executeWithRetryDefault(client = pollClient)
    // A non-2xx reply returns only the error text, with the status kept in httpCode.
    if (response.code !in 200..299) {
        return PlaybackSourceResult(
            error = "POST /api/resolve failed with HTTP ${response.code}",
            httpCode = response.code,
        )
    }
    val body = JSONObject(response.body)
    body.check()
    // With no_source set, the result holds the reason, imdb_id and cam-only details, and no URL
    // lookup is attempted.
    if (body.optBoolean("no_source", false)) {
        return PlaybackSourceResult(
            reason = body.optStringOrNull("reason"),
            imdbId = body.optStringOrNull("imdb_id"),
            camOnly = body.parseCamOnlyInfo(),
        )
    }
    // download_url is used only when url yields null; if both are null the result holds just a
    // reason.
    val streamUrl = body.optStringOrNull("url") ?: body.optStringOrNull("download_url")
    if (streamUrl == null) {
        return PlaybackSourceResult(
            reason = "Resolve response did not include a playable URL",
            imdbId = body.optStringOrNull("imdb_id"),
        )
    }
    // mergeSources combines the candidate arrays with the legacy URL and the base URL; the order
    // it returns decides which candidate is first, and the escalation checks below rely on that
    // order.
    val sources: List<NativeResolveCandidate> = ResponseParsers.mergeSources(
        fallbackCandidates = body.optJSONArray("fallback_candidates"),
        metaCandidates = body.optJSONArray("candidates").orEmpty(),
        legacyUrl = streamUrl,
        serverOrigin = baseUrl,
        candidateIds = body.optJSONArray("candidate_ids"),
        candidateMeta = parseCandidateMeta(body.optJSONArray("candidate_meta")),
    )
    // True when the first candidate carries no language signal at all.
    val singleNonForeign = sources.firstOrNull()?.meta?.let { m ->
        m.languageScore == null &&
            m.languageBand == null &&
            m.languages.isEmpty() &&
            m.foreignPrimary == null
    } ?: false
    // A preference counts only when it is non-blank and does not contain "any", so "en" counts
    // while "" or "any" do not.
    val hasLanguagePreference = preferredLanguage.isNotBlank() && !preferredLanguage.contains("any")
    val enrichmentToken = body.optStringOrNull("enrichment_token")
    val itemKey = ResponseParsers.itemKey(item)
    // Remember the token keyed on the playback item.
    val usableToken = enrichmentToken?.trim()?.takeIf { it.isNotEmpty() && it != "null" }
    // The cached entry is removed when the reply lacks a usable token, so a token from an earlier
    // resolve of the same item is not kept.
    if (usableToken == null) {
        ApiClient.memoryCache.remove(itemKey)
    } else {
        ApiClient.memoryCache[itemKey] = usableToken
    }
    // Escalation needs exactly one candidate that lacks every language signal. Two candidates, or
    // one carrying a language score, band, language list entry or foreign flag, never escalate.
    val shouldEscalate = (sources.size == 1) && singleNonForeign
    var finalSources: List<NativeResolveCandidate> = sources
    if (shouldEscalate && hasLanguagePreference && usableToken == null) {
        // Without a usable enrichment token, look for related items to widen the pool.
        val related =
            resolveEnrichmentLoop(
                item = item,
                knownUrls = sources.map { it.url },
                enrichmentToken = enrichmentToken,
            )
        if (related.status == ResolveOutcome.Ready && related.allUrls.size > 1) {
            // Metadata is paired with URLs by index, and an empty CandidateMeta fills in when
            // allMeta is shorter than allUrls.
            val escalated =
                related.allUrls.mapIndexed { idx, url ->
                    NativeResolveCandidate(
                        meta = related.allMeta.getOrNull(idx) ?: CandidateMeta(),
                        url = url,
                    )
                }
            if (escalated.isNotEmpty()) finalSources = escalated
        }
    }
    // urls and candidateMeta come from finalSources and so reflect escalation, while most other
    // fields are read from the original reply. sourceCategory prefers the first candidate's
    // category. The duration uses duration_seconds before duration and ends at 0 when neither is a
    // number. enrichmentToken is the raw reply value, not the trimmed one cached above.
    return PlaybackSourceResult(
        urls = finalSources.map { it.url },
        type = body.optStringOrNull("type"),
        resumeSeconds = body.optInt("resume_seconds", 0),
        imdbId = body.optStringOrNull("imdb_id"),
        pickedQuality = body.optStringOrNull("picked_quality"),
        pickReason = body.optStringOrNull("pick_reason"),
        sourceCategory =
            finalSources.firstOrNull()?.meta?.category
                ?: body.optStringOrNull("source_category"),
        durationSeconds =
            (body.opt("duration_seconds") as? Number)?.toLong()
                ?: (body.opt("duration") as? Number)?.toLong()
                ?: 0L,
        candidateMeta = finalSources.map { it.meta },
        leaseToken = body.optStringOrNull("lease_token"),
        enrichmentToken = body.optStringOrNull("enrichment_token"),
    )
}
