package com.syteto.tv

import androidx.compose.runtime.State
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.PlaybackItem
import com.syteto.tv.data.SeriesNext
import com.syteto.tv.data.SourceStatus
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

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

/**
 * The up-next episode plays, as PlaybackLambda kind 0 does for the Player route (out of the build
 * with its other kinds, MiraApp calls this meanwhile): the player opens on the episode resolving
 * ("S02E05 · title" under the series' name), then NextEpisodeLaunch resolves it.
 */
internal fun playNextEpisode(
    activity: MainActivity,
    api: ApiClient,
    current: PlaybackItem,
    next: SeriesNext,
    preferredLanguage: State<*>,
    preferredVariant: State<*>,
    playCamQuality: State<*>,
) {
    val label = String.format("S%02dE%02d", next.season, next.episode) + " \u00b7 " + next.title
    val playback = markResolvingNow(
        current.copy(
            id = "home-${next.tmdbId}-S${next.season}E${next.episode}", subtitle = label, streamUrl = "",
            sourceUrls = emptyList(), resolveState = SourceStatus.Resolving, tmdbId = next.tmdbId,
            season = next.season, episode = next.episode, resumePositionSeconds = 0,
        ),
    )
    activity.navigate(PlayerRoute(playback))
    val details = HomeItem(id = next.tmdbId.toString(), title = current.title, mediaType = "tv", season = next.season, episode = next.episode)
    activity.lifecycleScope.launch(
        block = NextEpisodeLaunch(details, activity, playback, next, api, preferredLanguage, preferredVariant, playCamQuality),
    )
}
