package com.syteto.tv.ui.player

import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.SeriesNext
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The up-next prompt's load (PlaybackPositionCollector launches it once per prompt): the next
 * episode is resolved ahead on the server (SaveNextEpisodeCoroutine), so it starts at once.
 */
class NextEpisodeLoader(
    private val api: ApiClient,
    private val next: SeriesNext,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = SaveNextEpisodeCoroutine.execute(api, next)
}
