package com.syteto.tv.data

import android.util.Base64
import org.json.JSONArray
import org.json.JSONObject

/**
 * Two things under one name. The class is the base of the playback faults ([NoSource],
 * [Unreachable], [ServerError], [LocalFault]), also named [Fault] and [FetchFailure]. Its
 * companion holds the static response parsers the callers reach as `ResponseParsers.xxx`.
 */
abstract class ResponseParsers {
    /** Key under which the failure is remembered. */
    open fun cacheKey(): String = kind()

    /** Short name of the failure for logs. */
    open fun kind(): String = reasonCode

    /** Reason code of the failure. */
    open val reasonCode: String get() = javaClass.simpleName

    companion object {
        /** The payload of a JWT (its second, base64url part) as JSON; null when it is not one. */
        /**
         * What the screen in front shows, for a problem report (ui/settings ReportDialogLoader
         * reads it back): the screen's name, the title and id open there, and the live title
         * playing.
         */
        @Volatile
        @JvmStatic
        var defaultTab: String? = null

        @Volatile
        @JvmStatic
        var noteText: String? = null

        @Volatile
        @JvmStatic
        var labelText: Int? = null

        @Volatile
        @JvmStatic
        var pendingState: String? = null

        /** The title and (numeric) id of what the screen in front shows. */
        @JvmStatic
        fun setDisplayLabels(title: String?, id: String?) {
            noteText = title
            labelText = id?.toIntOrNull()
        }

        /** The pauses before a search's second and third round (ui/search SearchViewModel2). */
        @JvmStatic
        val shortRetryDelaysMs: LongArray = longArrayOf(500L, 1_000L)

        /** The same pauses, as the live search (ui/livetv SearchRefreshJob) names them. */
        @JvmStatic
        val SHORT_RETRY_DELAYS_MS: LongArray get() = shortRetryDelaysMs

        /** The live home's polling pauses after one, two, three or more failed refreshes (ScorePollingLoop). */
        @JvmStatic
        val retryDelaysMs: LongArray = longArrayOf(10_000L, 30_000L, 60_000L)

        /** The live home's answer (GET /api/live/home) as the lineup loader reads it. */
        @JvmStatic
        fun parseGuideResponse(api: ApiClient, json: JSONObject): LiveV2Home = api.parseLiveHome(json)

        /** One lineup entry of a snapshot (RestoreLineupCache). */
        @JvmStatic
        fun parseLineupEntry(obj: JSONObject): ChannelEntry = parseLineupPage(JSONObject().put("channels", JSONArray().put(obj)), "channels").single()

        /** A lineup page's entries under [key]. */
        @JvmStatic
        fun parseChannelList(page: JSONObject, key: String): List<ChannelEntry> = parseLineupPage(page, key)

        /** A search answer's "status" as a [LoadStatus]; warming while the catalogue warms, else complete. */
        @JvmStatic
        fun parseStatus(payload: JSONObject): LoadStatus =
            LoadStatus.entries.firstOrNull { it.name.equals(payload.optString("status"), ignoreCase = true) }
                ?: if (payload.optBoolean("warming")) LoadStatus.WARMING else LoadStatus.COMPLETE

        /**
         * The search's status line while it shows no results: null while a lane is still loading,
         * else why nothing is shown.
         */
        @JvmStatic
        fun searchStatusMessage(vod: LoadStatus, live: LoadStatus, hasResults: Boolean, retriesExhausted: Boolean): String? = when {
            hasResults -> null
            retriesExhausted || vod == LoadStatus.FAILED -> "Search took too long - try again"
            vod.isFinal && live.isFinal -> "No results"
            else -> null
        }

        @JvmStatic
        fun decodeJwtPayload(token: String?): JSONObject? {
            val part = token?.split('.')?.takeIf { it.size == 3 }?.get(1) ?: return null
            return runCatching {
                val bytes = Base64.decode(part, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
                JSONObject(String(bytes, Charsets.UTF_8))
            }.getOrNull()
        }

        /** The JWT's `exp` in epoch milliseconds, or null. */
        @JvmStatic
        fun parseExpiry(token: String?): Long? =
            decodeJwtPayload(token)?.optLong("exp", 0L)?.takeIf { it > 0L }?.let { it * 1000L }

        @JvmStatic
        fun parsePayload(token: String?): JSONObject? = decodeJwtPayload(token)

        /** The trimmed string at [key], or null when it is missing, JSON null or blank. */
        @JvmStatic
        fun optTrimmedString(obj: JSONObject, key: String): String? = obj.optStringOrNull(key)?.trim()

        @JvmStatic
        fun optStringOrNull(obj: JSONObject, key: String): String? = obj.optStringOrNull(key)

        /** [value] cut to [max] characters; null stays null. */
        @JvmStatic
        fun sanitizeBounded(max: Int, value: String?): String? = value?.trim()?.take(max)

        /** The key of [item]'s playback in [ApiClient.memoryCache]: media type, id, season, episode. */
        @JvmStatic
        fun itemKey(item: HomeItem): String = "${item.mediaType}:${item.id}:${item.season ?: 0}:${item.episode ?: 0}"

        /**
         * The playable sources of a resolve answer, each kept once: [legacyUrl] first, then the
         * urls of [metaCandidates], then those of [fallbackCandidates] (strings, or objects with a
         * url), relative ones resolved against [serverOrigin]. The url at index n of
         * [metaCandidates] carries [candidateMeta] at n and the candidate id at n of [candidateIds].
         */
        @JvmStatic
        internal fun mergeSources(
            fallbackCandidates: JSONArray?,
            metaCandidates: JSONArray,
            legacyUrl: String,
            serverOrigin: String,
            candidateIds: JSONArray?,
            candidateMeta: List<CandidateMeta>,
        ): List<NativeResolveCandidate> {
            fun urlAt(array: JSONArray, index: Int): String? = when (val value = array.opt(index)) {
                is String -> value
                is JSONObject -> value.optStringOrNull("url")
                else -> null
            }?.let { UrlResolver.resolveUrl(serverOrigin, it) }
            val metaByUrl = LinkedHashMap<String, CandidateMeta>()
            for (index in 0 until metaCandidates.length()) {
                val url = urlAt(metaCandidates, index) ?: continue
                val meta = candidateMeta.getOrNull(index) ?: CandidateMeta()
                val id = candidateIds?.optString(index)?.takeIf { it.isNotBlank() && it != "null" }
                metaByUrl.putIfAbsent(url, if (id != null) meta.withCandidateId(id) else meta)
            }
            val urls = LinkedHashSet<String>()
            UrlResolver.resolveUrl(serverOrigin, legacyUrl)?.let(urls::add)
            urls.addAll(metaByUrl.keys)
            if (fallbackCandidates != null) {
                for (index in 0 until fallbackCandidates.length()) urlAt(fallbackCandidates, index)?.let(urls::add)
            }
            return urls.map { NativeResolveCandidate(it, metaByUrl[it] ?: CandidateMeta()) }
        }
    }
}

typealias Fault = ResponseParsers

typealias FetchFailure = ResponseParsers

typealias ResolveFailure = ResponseParsers
