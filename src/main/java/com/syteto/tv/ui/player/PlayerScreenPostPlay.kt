@file:JvmName("PlayerScreenKt")
@file:JvmMultifileClass

package com.syteto.tv.ui.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.common.Player
import androidx.tv.material3.Button
import androidx.tv.material3.Text
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.PlaybackItem
import com.syteto.tv.ui.components.FocusRowAction
import com.syteto.tv.ui.components.IntCallbackInvoker
import com.syteto.tv.ui.components.RetryFocusRequest
import composebridge.ComposeBridge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import theme.LocalAppColors

/*
 * What the player shows around the end of a title and over its first minutes: the skip button of
 * the recap and the intro, the up-next countdown of a series' next episode, and the end card
 * (thumbs rating, the next film of the collection).
 */

/**
 * The checks of the title's marks and its end, while the screen lasts: the marks and the next
 * episode or film are fetched once the file's length is known (LoadProgressCoroutine); the
 * positions feed the credits start (CreditsStartMonitor) and the up-next check
 * (SwitchWatcherCoroutine with PlaybackPositionCollector).
 */
@Composable
internal fun PostPlayEffects(item: PlaybackItem, state: PlayerScreenState, api: ApiClient, scope: CoroutineScope) {
    if (item.isLive) return
    val isSeries = item.mediaType == "tv"
    val isMovie = !isSeries
    val creditsStartMs = remember(state) { androidx.compose.runtime.mutableStateOf(0L) }
    val runtimeKnown = state.runtimeSource.intValue > 0
    LaunchedEffect(state, runtimeKnown) {
        val tmdbId = item.tmdbId
        if (runtimeKnown && tmdbId != null) {
            LoadProgressCoroutine.execute(state, isSeries, item, isMovie, api, tmdbId, item.mediaType ?: "movie")
        }
    }
    LaunchedEffect(state) {
        launch { CreditsStartMonitor.monitor(state, item, creditsStartMs) }
        SwitchWatcherCoroutine.watch(state, isSeries, scope, isMovie, creditsStartMs, api)
    }
}

/**
 * The post-play pieces over the picture: the skip button, the up-next countdown (at 0, or when
 * the episode ends, [onNextEpisode] plays the next one), and the end card; an episode that ends
 * with no next one shows the end card too.
 */
@Composable
internal fun BoxScope.PostPlayContent(
    item: PlaybackItem,
    state: PlayerScreenState,
    api: ApiClient,
    scope: CoroutineScope,
    onNextEpisode: (Any?) -> Any?,
    onOpenCollectionTitle: (Any?, Any?) -> Any?,
) {
    if (item.isLive) return
    val next = state.nextEpisode.value
    val ended = state.playbackState.intValue == Player.STATE_ENDED
    LaunchedEffect(ended) {
        if (!ended) return@LaunchedEffect
        if (state.upNextVisible.value && next != null) {
            playNext(state, next, onNextEpisode)
        } else if (!state.endCardVisible.value) {
            state.ratingVisible.value = true
            state.setControlsVisible(false)
        }
    }
    SkipSegmentButton(state, Modifier.align(Alignment.BottomEnd).padding(48.dp))
    if (state.upNextVisible.value && next != null) {
        val countdown = state.upNextCountdown.intValue
        LaunchedEffect(countdown) {
            if (countdown <= 0) {
                playNext(state, next, onNextEpisode)
            } else {
                delay(1_000L)
                state.upNextCountdown.intValue = countdown - 1
            }
        }
        val caption = String.format("S%02dE%02d", next.season, next.episode) + " \u00b7 " + next.title
        val badge = PlayerBadgeContent(
            "UP NEXT", countdown, 5, caption, countdown,
            { playNext(state, next, onNextEpisode) },
            {
                state.setUpNextVisible(false)
                state.autoAdvanceSuppressed.value = true
            },
            Modifier.align(Alignment.BottomEnd).padding(48.dp),
            0,
        )
        ComposeBridge.composable(badge)()
    } else if (state.endCardVisible.value || state.ratingVisible.value) {
        EndCard(item, state, api, scope, onOpenCollectionTitle, Modifier.align(Alignment.BottomEnd).padding(48.dp))
    }
}

/** The next episode plays: the prompt goes and [onNextEpisode] opens it (once). */
private fun playNext(state: PlayerScreenState, next: com.syteto.tv.data.SeriesNext, onNextEpisode: (Any?) -> Any?) {
    if (!state.upNextVisible.value) return
    state.setUpNextVisible(false)
    onNextEpisode(next)
}

/**
 * "Skip recap" before the recap's end, "Skip intro" within the intro (the title's marks); OK seeks
 * past it. The button takes the focus as it shows.
 */
@Composable
private fun SkipSegmentButton(state: PlayerScreenState, modifier: Modifier) {
    val marks = state.segments.value ?: return
    val position = state.currentPositionMs.longValue / 1000.0
    val recapEnd = marks.recapEnd
    val introStart = marks.introStart
    val introEnd = marks.introEnd
    val (label, target) = when {
        recapEnd != null && position < recapEnd && (introStart == null || position < introStart) -> "Skip recap" to recapEnd
        introEnd != null && position >= (introStart ?: 0.0) && position < introEnd -> "Skip intro" to introEnd
        else -> return
    }
    // One button per label: the recap's hands the focus to the intro's.
    key(label) {
        val focus = remember { FocusRequester() }
        RetryFocusRequest(focus)
        DisposableEffect(Unit) { onDispose { state.skipFocused.value = false } }
        Button(
            onClick = { state.player?.seekTo((target * 1000).toLong()) },
            modifier = modifier.focusRequester(focus).onFocusChanged { state.skipFocused.value = it.hasFocus },
        ) { Text(label) }
    }
}

/**
 * The end card (PostPlayOverlays.PostPlayFeedback through its compiled-form content lambda,
 * FocusRowAction): the thumbs rating of the title, sent to the server (saveProgressWatched: 1 up,
 * saveProgressUnwatched: -1 down) through the choices' IntCallbackInvoker, and, for a film of a
 * collection, its next film (opened with [onOpenCollectionTitle]).
 */
@Composable
private fun EndCard(
    item: PlaybackItem,
    state: PlayerScreenState,
    api: ApiClient,
    scope: CoroutineScope,
    onOpenCollectionTitle: (Any?, Any?) -> Any?,
    modifier: Modifier,
) {
    val close = {
        state.setEndCardVisible(false)
        state.ratingVisible.value = false
        state.autoAdvanceSuppressed.value = true
    }
    val tmdbId = item.tmdbId
    val rate: (Any?) -> Any? = { value ->
        if (tmdbId != null) scope.launch { if (value == 1) saveProgressWatched(api, tmdbId, item) else saveProgressUnwatched(api, tmdbId, item) }
        close()
    }
    val film = state.nextCollection.value
    @Suppress("UNCHECKED_CAST")
    val feedback = FocusRowAction(
        film != null,
        IntCallbackInvoker(rate, 14) as () -> Unit,
        IntCallbackInvoker(rate, 15) as () -> Unit,
        item.title,
        film?.title.orEmpty(),
        close,
        {
            close()
            onOpenCollectionTitle(film?.tmdbId, film?.title)
        },
        modifier,
        0,
    )
    ComposeBridge.composable(feedback)()
}

/** The rating's thumbs up (IntCallbackInvoker kind 14): [onRate] takes the server's value, 1. */
fun onRatingSelected(onRate: (Any?) -> Any?): Any {
    onRate(1)
    return Unit
}

/** The rating's thumbs down (IntCallbackInvoker's other kinds): [onRate] takes the server's value, -1. */
fun ratingDialogAction(onRate: (Any?) -> Any?): Any {
    onRate(-1)
    return Unit
}

/** A prompt's primary action takes the focus as the prompt shows (FocusRunner's last kind); none placed, the focus stays. */
fun FocusRequester?.primaryActionFocus(): Any {
    if (this != null) runCatching { requestFocus() }
    return Unit
}
