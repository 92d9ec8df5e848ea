/*
 * Asks the server to resolve a live event into playable stream URLs. It builds a JSON body from
 * the sources and the event metadata, posts it with the token on pollClient, and maps the reply to
 * a PlaybackSourceResult. A non-2xx reply sets error. A reply with no candidate URLs sets reason.
 * Any other reply yields merged sources plus playback settings.
 */
package com.syteto.tv.data

import org.json.JSONArray
import org.json.JSONObject

internal suspend fun ApiClient.resolveEvent(
    sources: List<LiveEventSourceRef>,
    event: LiveEventCard?,
    feedId: String?,
): PlaybackSourceResult {
    val body = JSONObject().put("client", "android")
    val sourcesArr = JSONArray()
    sources.forEach { s ->
        sourcesArr.put(JSONObject().put("stream_id", s.streamId).apply {
            // conn_id is sent only for sources that have one.
            s.connId?.let { put("conn_id", it) }
        })
    }
    body.put("sources", sourcesArr)
    // Each event field falls back to the source's metadata when the card lacks it.
    val source = sources.lastOrNull()
    (event?.eventId ?: source?.eventId)?.let { body.put("event_id", it) }
    (event?.name ?: source?.eventName)?.takeIf { it.isNotBlank() }?.let { body.put("event_name", it) }
    (event?.teamA ?: source?.teamA)?.let { body.put("team_a", it) }
    (event?.teamB ?: source?.teamB)?.let { body.put("team_b", it) }
    (event?.sport ?: source?.sport)?.let { body.put("sport", it) }
    (event?.league ?: source?.league)?.let { body.put("league", it) }
    (event?.startsAt ?: source?.startsAt)?.let { body.put("starts_at", it) }
    (event?.stopsAt ?: source?.stopsAt)?.let { body.put("stops_at", it) }
    // event_key has no source fallback and is sent only when the card carries it.
    event?.eventKey?.let { body.put("event_key", it) }
    // Blank feed ids are left out of the body.
    feedId?.takeIf { it.isNotBlank() }?.let { body.put("feed_id", it) }

    val req = buildPostRequest("/api/live/events/resolve", requireToken(), body)
    val resp = executeWithRetryDefault(req, pollClient)
    return if (resp.code in 200..299) {
        val o = JSONObject(resp.body)
        JsonChecks.check(o, null)
        val errStr = JsonUtils.optNullableString(o, "error")
        val urlStr = JsonUtils.optNullableString(o, "url")
        val candArr = JsonUtils.arrayOrEmpty(o.optJSONArray("candidates"))
        val candidates = buildList {
            for (i in 0 until candArr.length()) {
                // optString gives an empty string for missing entries, so blank or absent values
                // are dropped here.
                val value = candArr.optString(i)
                if (!value.isNullOrBlank()) add(value)
            }
        }
        val candidateMetaByUrl = parseCandidateMeta(o.optJSONArray("candidate_meta"))
        val singlePrimary = urlStr
        // The candidates array wins when it is non-empty. Only then is the single url ignored. For
        // example, candidates [] with url "u" gives ["u"].
        val resolvedCandidates = when {
            candidates.isNotEmpty() -> candidates
            singlePrimary != null -> listOf(singlePrimary)
            else -> emptyList()
        }

        if (resolvedCandidates.isEmpty()) {
            // The server's error text is shown when present, otherwise a generic message.
            PlaybackSourceResult(urls = emptyList(), reason = errStr ?: "This event isn't available from your sources right now.")
        } else {
            val arr = JSONArray()
            resolvedCandidates.forEach { arr.put(it) }
            // The explicit url is preferred as the primary. Otherwise the first candidate is used.
            val primary = singlePrimary ?: resolvedCandidates.firstOrNull()
            val playable = ResponseParsers.mergeSources(
                fallbackCandidates = null,
                metaCandidates = arr,
                legacyUrl = primary.orEmpty(),
                serverOrigin = baseUrl,
                candidateIds = o.optJSONArray("candidate_ids"),
                candidateMeta = candidateMetaByUrl,
            )
            PlaybackSourceResult(
                urls = playable.map { it.url },
                candidateMeta = playable.map { it.meta },
                nowPlaying = JsonUtils.optNullableString(o, "now_playing"),
                providerMaxConnections = (o.opt("max_connections") as? Number)?.toInt(),
                catchupUrl = JsonUtils.optNullableString(o, "catchup_url"),
                archiveDays = o.optInt("tv_archive_duration", 0),
                maxWarm = o.optInt("max_warm", 0),
                failoverMode = JsonUtils.optNullableString(o, "failover_mode"),
                eventId = o.opt("event_id")?.toString(),
                warmDegradeReason = JsonUtils.optNullableString(o, "warm_degrade_reason"),
                leaseToken = JsonUtils.optNullableString(o, "lease_token"),
            )
        }
    } else {
        // A non-2xx status fills error, not reason, and includes the code.
        PlaybackSourceResult(urls = emptyList(), error = "POST /api/live/events/resolve failed with HTTP ${resp.code}")
    }
}
