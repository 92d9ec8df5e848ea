/*
 * Runs the continuation pre-resolve for a SeriesNext on the IO dispatcher. It passes the id,
 * title, season and episode, with the media type fixed to "tv". Its return value is not used.
 */
package com.syteto.tv.ui.player

import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.preloadResolveContinuation
import com.syteto.tv.data.SeriesNext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Background pre-resolve for the next episode; failures are ignored. */
object SaveNextEpisodeCoroutine {
    suspend fun execute(api: ApiClient, next: SeriesNext) {
        runCatching {
            withContext(Dispatchers.IO) {
                com.syteto.tv.data.preloadResolveContinuation(
                    api,
                    tmdbId = next.tmdbId,
                    mediaType = "tv",
                    title = next.title,
                    season = next.season,
                    episode = next.episode
                )
            }
        }
    }
}
