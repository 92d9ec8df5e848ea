package com.syteto.tv.ui.player

import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.PlaybackSession
import com.syteto.tv.data.ProgressUploadJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Background coroutine that uploads a progress update; failures are ignored. */
object SaveProgressCoroutine {
    /**
     * Runs on the IO dispatcher. runCatching swallows any exception, so a failed upload never
     * reaches the caller.
     */
    suspend fun execute(
        api: ApiClient,
        tmdbId: Long,
        mediaType: String,
        item: PlaybackSession,
        pos: Long,
        dur: Long
    ) {
        runCatching {
            withContext(Dispatchers.IO) {
                // Season and episode are copied from the session as they are; a position save is
                // not a completion (the upload's completed flag stays false).
                com.syteto.tv.data.ProgressUploadJob(
                    tmdbId = tmdbId,
                    mediaType = mediaType,
                    positionSeconds = pos,
                    durationSeconds = dur,
                    season = item.season,
                    episode = item.episode,
                    completed = false,
                    apiClient = api,
                ).upload()
            }
        }
    }
}
