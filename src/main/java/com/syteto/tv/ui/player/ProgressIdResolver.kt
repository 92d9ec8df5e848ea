/*
 * Resolves a display title for a playback session by fetching channel now/next entries for a live
 * channel id, progressTmdbId, or both.
 */
package com.syteto.tv.ui.player

import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.PlaybackSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ProgressIdResolver {
    suspend fun resolve(
        apiClient: ApiClient,
        item: PlaybackSession,
        progressTmdbId: Long?,
    ): String? {
        // A "live2-" item id yields its remainder as the channel id, so "live2-42" gives "42"; a
        // bare "live2-" or any other id gives null.
        val progressChannelId = item.itemId.removePrefix("live2-").takeIf {
            item.itemId.startsWith("live2-") && it.isNotBlank()
        }
        val idsToTry: List<String> =
            listOfNotNull(progressChannelId, progressTmdbId?.toString())
        // With neither id there is nothing to look up, so the network call is skipped and the
        // result is null.
        if (idsToTry.isEmpty()) return null
        val nowNextMap = withContext(Dispatchers.IO) {
            apiClient.fetchChannelNames(idsToTry)
        }
        // Prefer the entry of the first id that resolves; otherwise fall back to any entry.
        val nowEntry = idsToTry.firstNotNullOfOrNull { nowNextMap[it] }
            ?: nowNextMap.values.firstOrNull()
        // A title is returned only when the entry has a now item that is not live; in every other
        // case the result is null.
        val resolvedTitle =
            nowEntry?.takeIf { it.hasNow }?.now?.takeIf { !it.live }?.title
        return resolvedTitle
    }
}
