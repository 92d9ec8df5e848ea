/*
 * Records playback progress in a JSON list stored per account and profile, inside one DataStore
 * edit. The edit reads the list, updates it and writes it back as one step. Items match on media
 * type, id, season and episode. A finished item is removed from the list, and a small rewind made
 * soon after the last save leaves the list untouched. Errors come back as a failed Result.
 */
package com.syteto.tv.data

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

/**
 * Saves the watch progress for [accountId]+[profileId] to DataStore. Completed items are removed
 * from the continue-watching list instead of being stored.
 */
suspend fun ContinueWatchingCache.saveWatchProgress(
    accountId: String,
    profileId: String,
    mediaType: String,
    tmdbId: Long,
    season: Int?,
    episode: Int?,
    completed: Boolean,
    positionSeconds: Long,
    durationSeconds: Long,
    title: String,
    posterUrl: String?,
    backdropUrl: String?
): Result<Preferences> = runCatching {
    val key = watchProgressKey(accountId, profileId)
    context.continueWatchingDataStore.edit { preferences ->
        val list = parseItems(preferences[key]).toMutableList()
        // A null season or episode becomes 0, so a movie with id 550 is keyed "movie:550:0:0".
        val incomingKey = "$mediaType:$tmdbId:${season ?: 0}:${episode ?: 0}"
        val index = list.indexOfFirst { itemKey(it) == incomingKey }
        val existing = list.getOrNull(index)
        // The caller's flag alone marks an item complete, whatever isWatchComplete reports.
        val isComplete = completed || isWatchComplete(positionSeconds, durationSeconds)

        if (!isComplete) {
            val entry = CwEntry(
                mediaId = tmdbId,
                mediaType = mediaType,
                mediaTitle = title,
                posterPath = posterUrl ?: existing?.posterPath,
                backdropPath = backdropUrl ?: existing?.backdropPath,
                season = season,
                episode = episode,
                lastPositionSeconds = positionSeconds,
                totalSeconds = durationSeconds,
                updatedAt = System.currentTimeMillis()
            )

            if (existing != null) {
                // For example, an existing 600s entry followed 30s later by 540s gives 60 and
                // 30000, so it is preserved. A save at 400s gives 200 and overwrites it.
                val positionDivergence = existing.lastPositionSeconds - entry.lastPositionSeconds
                val updatedAtDivergence = entry.updatedAt - existing.updatedAt

                // A slightly earlier position saved within two minutes of the last update is ignored.
                val shouldPreserve =
                    positionDivergence in 1L..120L &&
                        updatedAtDivergence in 0L..120_000L

                // Returning here skips the write below, so stored preferences stay unchanged.
                if (shouldPreserve) return@edit
                list[index] = entry
            } else {
                list.add(entry)
            }
        } else if (index >= 0) {
            // A completed item that was never listed removes nothing, but the list is still
            // rewritten.
            list.removeAt(index)
        }

        preferences[key] = toJson(list)
    }
}
