package com.syteto.tv

import androidx.compose.runtime.State
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.PlaybackItem
import com.syteto.tv.data.SeriesNext
import kotlinx.coroutines.CoroutineScope

/**
 * The next episode's resolve, which PlaybackLambda kind 0 launches once the player shows the
 * episode resolving: ResolveNextItemJob hands the player its sources while it still shows it.
 */
class NextEpisodeLaunch(
    private val details: HomeItem,
    private val activity: MainActivity,
    private val playback: PlaybackItem,
    private val next: SeriesNext,
    private val api: ApiClient,
    private val preferredLanguage: State<*>,
    private val preferredVariant: State<*>,
    private val playCamQuality: State<*>,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) = ResolveNextItemJob(
        details, activity, playback, next, api,
        preferredLanguage as State<String>, preferredVariant as State<String>, playCamQuality as State<Boolean>,
    ).run()
}
