/*
 * Submits a rating of -1 for the given id on the IO dispatcher, using "movie" when the item has no
 * media type.
 */
package com.syteto.tv.ui.player

import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.PlaybackSession
import com.syteto.tv.data.submitRating
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun saveProgressUnwatched(progressApi: ApiClient, progressTmdbId: Long, item: PlaybackSession) {
        // runCatching discards any failure, so the caller cannot tell whether the rating was
        // saved.
        runCatching {
            val mediaType = item.mediaType ?: "movie"
            withContext(Dispatchers.IO) {
                progressApi.submitRating(progressTmdbId, mediaType, -1)
            }
        }
    }
