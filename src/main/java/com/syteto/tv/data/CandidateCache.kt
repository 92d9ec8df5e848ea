/*
 * Keeps a process-wide map from playback URL to DirectPlaybackCandidate, scoped to one account
 * through a userId:accountLabel key. parseCandidates (and its aliases normalize and ingest) fills
 * the map from a reply's direct_candidates, and candidateFor reads it. Both methods compare the
 * stored key with the current AuthSession. On a change they empty the map and consumedIds
 * together, so candidates never leak across accounts.
 */
package com.syteto.tv.data

import android.net.Uri
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

object CandidateCache {
    private val entries = ConcurrentHashMap<String, DirectPlaybackCandidate>()

    // State key for the account these entries belong to (userId:accountLabel).
    @Volatile
    private var stateKey: String? = null

    /**
     * Ids or URLs marked as used; it is emptied whenever entries are.
     */
    val consumedIds: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /**
     * After an account change, the first call only resets the state and returns null, even for a
     * URL the new account has since cached. Otherwise this is an exact URL match.
     */
    fun candidateFor(url: String): DirectPlaybackCandidate? {
        val newKey = "${AuthSession.userId}:${AuthSession.accountLabel}"
        if (stateKey != newKey) {
            entries.clear()
            consumedIds.clear()
            stateKey = newKey
            return null
        }
        return entries[url]
    }

    // scheme://host[:port] of the URL, the default allowed origin of a candidate.
    private fun originOf(url: String): String =
        Uri.parse(url).let { "${it.scheme}://${it.host}${if (it.port >= 0) ":${it.port}" else ""}" }

    /** Takes a reply's direct_candidates into the cache, as the resolve and page loaders call it. */
    fun normalize(json: JSONObject) = parseCandidates(json)

    fun ingest(json: JSONObject) = parseCandidates(json)

    /**
     * With reset false, each re-delivered candidate is taken out of consumedIds, by candidate_id
     * or else by URL, so it can be used again. With the default true, the set is left alone. A
     * reply without direct_candidates changes nothing, not even the account key.
     */
    fun parseCandidates(json: JSONObject, reset: Boolean = true, defaultRefreshToken: String? = null) {
        val arr = json.optJSONArray("direct_candidates") ?: return
        val newKey = "${AuthSession.userId}:${AuthSession.accountLabel}"
        if (stateKey != newKey) {
            entries.clear()
            consumedIds.clear()
            stateKey = newKey
        }
        // Keep the cache bounded.
        if (entries.size > MAX_COMPARISONS) {
            // The whole cache is dropped once it holds more than 512 entries, before this batch is
            // added, so it can still grow past 512 by one batch.
            entries.clear()
            consumedIds.clear()
        }
        // Response-level refresh token, used by candidates that carry none of their own.
        val fallbackRt = json.optString("refresh_token")
            .takeIf { it.isNotBlank() && it != "null" }
            ?: defaultRefreshToken
        for (i in 0 until arr.length()) {
            val obj = arr.optJSONObject(i) ?: continue
            val url = obj.optString("url").takeIf { it.isNotBlank() } ?: continue
            val headersJson = obj.optJSONObject("request_headers")
            val ua = headersJson?.let {
                it.keys().asSequence().associateWith { key -> it.getString(key) }
            } ?: emptyMap()
            val origArr = obj.optJSONArray("header_origins")
            // When header_origins is present, it replaces the URL's own origin entirely; an empty
            // array gives an empty set.
            val allowed = if (origArr != null) (0 until origArr.length()).map { origArr.optString(it) }.toSet()
                else setOf(originOf(url))
            val cid = obj.optString("candidate_id").takeIf { it.isNotBlank() }
            if (!reset) {
                consumedIds.remove(cid ?: url)
            }
            val rt = obj.optString("refresh_token")
                .takeIf { it.isNotBlank() && it != "null" }
                ?: fallbackRt
            // expires_at is optional; absent or null leaves it unset.
            val expiresAt = if (obj.isNull("expires_at")) null else obj.optLong("expires_at")
            // A later candidate with the same URL, in this batch or a later one, overwrites the
            // earlier one.
            entries[url] = DirectPlaybackCandidate(
                url = url,
                id = obj.optString("candidate_id"),
                headers = ua,
                origins = allowed,
                refreshToken = rt,
                expiresAt = expiresAt,
            )
        }
    }

    private const val MAX_COMPARISONS = 512
}
