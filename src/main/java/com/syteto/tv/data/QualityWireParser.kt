/*
 * Keeps a per-account, per-profile continue-watching list as a JSON string in one DataStore key.
 * `upsert` does its whole read-modify-write inside a single DataStore `edit` transaction. Within
 * that transaction, `watchProgressKey` picks the key, `parseItems` decodes the stored string,
 * entries with the same identity are replaced, and `toJson` encodes the result back. `itemKey` and
 * `isWatchComplete` expose the identity and completion rules to callers, and the companion object
 * hands out one shared instance.
 */
package com.syteto.tv.data

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import java.security.MessageDigest
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Persists an on-device continue-watching ledger as a single JSON-array blob in
 * its own DataStore file ("mira_tv_continue_watching").
 *
 * Keyed per account and profile (SHA-256 of the account id, truncated — never the raw id).
 *
 * Capped at 50 entries (most recently updated first).
 */
class QualityWireParser(val context: Context) {

    /**
     * Any failure is returned as a failed `Result` rather than thrown, and the DataStore work runs
     * on the IO dispatcher.
     */
    suspend fun upsert(
        accountId: String,
        profileId: String,
        tmdbId: Long,
        mediaType: String,
        title: String,
        posterUrl: String?,
        backdropUrl: String?,
        season: Int?,
        episode: Int?,
        positionSeconds: Long,
        durationSeconds: Long,
        finished: Boolean,
    ): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            context.continueWatchingDataStore.edit { prefs ->
                val key = watchProgressKey(accountId, profileId)
                val current = parseItems(prefs[key]).toMutableList()
                val newEntry = CwEntry(
                    tmdbId = tmdbId,
                    mediaType = mediaType,
                    title = title,
                    posterUrl = posterUrl?.takeIf { it.isNotBlank() },
                    backdropUrl = backdropUrl?.takeIf { it.isNotBlank() },
                    season = season,
                    episode = episode,
                    positionSeconds = positionSeconds.coerceAtLeast(0),
                    durationSeconds = durationSeconds.coerceAtLeast(0),
                    updatedAtMs = System.currentTimeMillis(),
                )
                val newKey = identityKey(newEntry)
                // An item therefore appears at most once: the old copy is always removed, and the
                // new one is added only while it is unfinished, so a finished or completed episode
                // drops out of the list.
                current.removeAll { identityKey(it) == newKey }
                if (!finished && !isCompleted(newEntry.positionSeconds, newEntry.durationSeconds)) {
                    current.add(newEntry)
                }
                prefs[key] = toJson(current)
            }
            Unit
        }
    }

    /** Whether [positionSeconds] is close enough to the end of [durationSeconds] to count as watched. */
    private fun isCompleted(positionSeconds: Long, durationSeconds: Long): Boolean {
        // A missing or zero duration, or a zero position, never counts as complete.
        if (durationSeconds <= 0L || positionSeconds <= 0L) return false
        val remaining = (durationSeconds - positionSeconds).coerceAtLeast(0L)
        val ratio = positionSeconds.toDouble() / durationSeconds
        // Example: with a duration of 3000 and a position of 2600, the remaining time is 400 but
        // the ratio is 0.867, so the item is not complete. At position 2650 the ratio is 0.883,
        // which passes the 2400-second rule, so it is complete.
        return ratio >= 0.95 ||
            (durationSeconds >= 2400L && remaining <= 480L && ratio >= 0.88) ||
            (durationSeconds >= 600L && remaining <= 120L && ratio >= 0.8) ||
            (durationSeconds in 300L until 600L && remaining <= 60L) ||
            (durationSeconds < 300L && remaining <= 20L)
    }

    fun watchProgressKey(accountId: String, profileId: String): Preferences.Key<String> {
        val digest = MessageDigest.getInstance("SHA-256")
        // Trimming and lowercasing make case or whitespace variants of one account id share a key;
        // `profileId` is appended unchanged.
        val normalized = accountId.trim().lowercase(Locale.ROOT)
        val hash = digest.digest(normalized.toByteArray(Charsets.UTF_8))
        // Only the first 12 digest bytes are used, which gives 24 hex characters.
        return stringPreferencesKey(
            "cw_json_" + hash.take(12).joinToString("") { "%02x".format(it) } + "_" + profileId
        )
    }

    fun parseItems(raw: String?): List<CwEntry> {
        if (raw == null) return emptyList()
        // Malformed JSON reads as an empty list, so the next `upsert` overwrites the unreadable
        // string.
        val arr = runCatching { JSONArray(raw) }.getOrNull() ?: return emptyList()
        return (0 until arr.length()).mapNotNull { i ->
            val o = arr.optJSONObject(i) ?: return@mapNotNull null
            val tmdbId = o.optLong("tmdb_id", 0L)
            val mediaType = o.optString("media_type")
            // Objects without a positive `tmdb_id` or a non-blank `media_type` are skipped.
            if (tmdbId <= 0L || mediaType.isBlank()) return@mapNotNull null
            CwEntry(
                tmdbId = tmdbId,
                mediaType = mediaType,
                title = o.optString("title"),
                posterUrl = o.optString("poster_url").takeIf { it.isNotBlank() },
                backdropUrl = o.optString("backdrop_url").takeIf { it.isNotBlank() },
                season = o.takeIf { it.has("season") && !it.isNull("season") }?.optInt("season"),
                episode = o.takeIf { it.has("episode") && !it.isNull("episode") }?.optInt("episode"),
                positionSeconds = o.optLong("position", 0L),
                durationSeconds = o.optLong("duration", 0L),
                updatedAtMs = o.optLong("updated_at_ms", 0L),
            )
        }
    }

    /** Identity of an entry in the ledger: media type, title id, season and episode. */
    private fun identityKey(entry: CwEntry): String =
        "${entry.mediaType}:${entry.tmdbId}:${entry.season ?: 0}:${entry.episode ?: 0}"

    fun itemKey(entry: CwEntry): String = identityKey(entry)

    fun isWatchComplete(positionSeconds: Long, durationSeconds: Long): Boolean = isCompleted(positionSeconds, durationSeconds)

    fun toJson(items: List<CwEntry>): String {
        val arr = JSONArray()
        // Entries are sorted newest first before the cut to 50. A freshly upserted entry has the
        // current time, so it survives the cap while the oldest entries are dropped.
        for (item in items.sortedByDescending { it.updatedAtMs }.take(50)) {
            arr.put(
                JSONObject()
                    .put("tmdb_id", item.tmdbId)
                    .put("media_type", item.mediaType)
                    .put("title", item.title)
                    .put("poster_url", item.posterUrl)
                    .put("backdrop_url", item.backdropUrl)
                    .put("season", item.season)
                    .put("episode", item.episode)
                    .put("position", item.positionSeconds)
                    .put("duration", item.durationSeconds)
                    .put("updated_at_ms", item.updatedAtMs)
            )
        }
        return arr.toString()
    }

    companion object {
        @Volatile
        var instance: QualityWireParser? = null

        /**
         * Double-checked locking on the volatile `instance` creates at most one store, and it
         * holds the application context rather than the caller's context.
         */
        fun getInstance(context: Context): QualityWireParser =
            instance ?: synchronized(this) {
                instance ?: QualityWireParser(context.applicationContext).also { instance = it }
            }

        fun instance(context: Context): QualityWireParser = getInstance(context)

        /** The object that hands out the store (StreamUtils.getStore). */
        val helper: StreamUtils get() = StreamUtils
    }
}
