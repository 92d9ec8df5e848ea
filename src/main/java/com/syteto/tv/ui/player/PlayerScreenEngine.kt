@file:JvmName("PlayerScreenKt")
@file:JvmMultifileClass

package com.syteto.tv.ui.player

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.CandidateCache
import com.syteto.tv.data.ClientLogger
import com.syteto.tv.data.DirectPlaybackCandidate
import com.syteto.tv.data.DisplayCapabilities
import com.syteto.tv.data.titleItem
import com.syteto.tv.data.NoSource
import com.syteto.tv.data.PlaybackErrorMessages
import com.syteto.tv.data.PlaybackLeaseManager
import com.syteto.tv.data.PlaybackSession
import com.syteto.tv.data.resolveSources
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/*
 * The player's source handling, as the tree's player files call it: a source as a media item,
 * replacing the playing source, moving on to the next untried one, the deferred cascade (the title
 * resolved again on the server once every source failed) and the position sent on leaving.
 */

/** [url] as this item's media item (its title as metadata). */
fun PlaybackSession.toMediaItem(url: String): MediaItem = MediaItem.Builder()
    .setMediaId(id)
    .setUri(url)
    .setMediaMetadata(MediaMetadata.Builder().setTitle(title).build())
    .build()

/** Whether a source may start now: the screen is still shown and its host is not in the background. */
fun allowPlaybackStart(state: PlayerScreenState): Boolean {
    val owner = state.lifecycleOwner ?: return state.player != null
    return state.player != null && owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
}

/** A new source drops the frame rate the previous one asked the display for. */
fun clearSourceFrameRate(state: PlayerScreenState, viewModel: PlayerScreenState) {
    viewModel.requestedFrameRate.floatValue = 0f
    state.requestedFrameRate.floatValue = 0f
}

/** Plays [url] instead of the current source, from [positionMs], keeping [playWhenReady]. */
fun replaceVodSource(
    item: PlaybackSession,
    sessionState: PlayerScreenState,
    viewModel: PlayerScreenState,
    player: ExoPlayer,
    url: String,
    positionMs: Long,
    playWhenReady: Boolean = true,
) {
    viewModel.resetAttempt()
    viewModel.setAttemptCount(viewModel.attemptCount.intValue + 1)
    player.stop()
    player.clearMediaItems()
    player.setMediaItem(item.toMediaItem(url), positionMs.coerceAtLeast(0L))
    player.playWhenReady = playWhenReady && sessionState.playbackIntent.playing
    player.prepare()
}

/** The tracks' audio choices (TrackSelectionHelper's supported audio tracks), labelled by language and label. */
fun buildAudioOptions(tracks: Tracks): List<AudioOption> = TrackSelectionHelper.listAudioTracks(tracks).map { t ->
    val f = t.format
    AudioOption(t.group, t.index, listOfNotNull(f.label, f.language).joinToString(" \u00b7 ").ifBlank { "Track ${t.index + 1}" }, t.group.isTrackSelected(t.index))
}

/** The tracks' subtitle choices, as [buildAudioOptions]. */
fun buildTextOptions(tracks: Tracks): List<TextOption> = tracks.groups
    .filter { it.type == C.TRACK_TYPE_TEXT }
    .flatMap { g ->
        (0 until g.length).filter { g.isTrackSupported(it) }.map { i ->
            val f = g.getTrackFormat(i)
            TextOption(g, i, listOfNotNull(f.label, f.language).joinToString(" \u00b7 ").ifBlank { "Subtitles ${i + 1}" }, g.isTrackSelected(i))
        }
    }

/**
 * Moves to the next source not tried yet (the candidates' tiers first), from [resumeMs]: the
 * failed one is marked tried and [message] (or "Trying another source...") shows. False when no
 * untried source is left.
 */
fun advanceToNextUntried(
    item: PlaybackSession,
    viewModel: PlayerScreenState,
    sessionState: PlayerScreenState,
    sources: List<String>,
    step: String,
    resumeMs: Long,
    errorCode: String?,
    currentSources: List<String>,
    message: String? = null,
): Boolean = playerScreenActiveAdvanceToNextUntried(
    item, viewModel, sessionState, sources, step, resumeMs, errorCode, currentSources, message ?: "Trying another source\u2026",
)

fun playerScreenActiveAdvanceToNextUntried(
    item: PlaybackSession,
    viewModel: PlayerScreenState,
    sessionState: PlayerScreenState,
    sources: List<String>,
    step: String,
    resumeMs: Long,
    errorCode: String?,
    currentSources: List<String>,
    message: String,
): Boolean {
    val urls = currentSources.ifEmpty { sources }
    val tried = viewModel.failedUrls.value + viewModel.sourceIndex.intValue
    viewModel.failedUrls.value = tried
    val next = TrackSelectionHelper.pickNextCandidateIndex(
        urls.size, tried, { viewModel.candidateMetas[urls[it]]?.tier }, { false },
    ) ?: return false
    val player = viewModel.player ?: return false
    ClientLogger.logPlayback(
        "cascade", tmdbId = item.tmdbId, mediaType = item.mediaType, season = item.season, episode = item.episode,
        resolvedSourceCategory = item.sourceCategory.name, cascadeIndex = next, cascadeReason = step,
        error = errorCode, isLive = item.isLive, channelKey = item.channelKey, eventId = item.eventId,
    )
    viewModel.sourceIndex.intValue = next
    viewModel.setMessage(message)
    viewModel.setErrorMessage(null)
    clearSourceFrameRate(sessionState, viewModel)
    if (allowPlaybackStart(sessionState)) {
        replaceVodSource(item, sessionState, viewModel, player, urls[next], if (item.isLive) 0L else resumeMs)
    } else {
        viewModel.setResumeAt(resumeMs)
    }
    return true
}

/**
 * Every source failed: the title is resolved again on the server (once per screen), and a source
 * it names that was not tried plays from [resumeMs]; when there is none, the screen gives up (the
 * no-source screen with Retry).
 */
fun awaitDeferredCascade(
    cascadeKey: Long?,
    sessionState: PlayerScreenState,
    viewModel: PlayerScreenState,
    sourceKey: String,
    scope: CoroutineScope,
    sources: List<String>,
    sourceConfig: PlaybackSession,
    streamId: String?,
    repository: ApiClient?,
    lineLease: PlaybackLeaseManager?,
    reason: String,
    resumeMs: Long,
) = playerScreenActiveAwaitDeferredCascade(
    cascadeKey, sessionState, viewModel, sourceKey, scope, sources, sourceConfig, streamId, repository, lineLease, reason, resumeMs,
)

fun playerScreenActiveAwaitDeferredCascade(
    cascadeKey: Long?,
    sessionState: PlayerScreenState,
    viewModel: PlayerScreenState,
    sourceKey: String,
    scope: CoroutineScope,
    sources: List<String>,
    sourceConfig: PlaybackSession,
    streamId: String?,
    repository: ApiClient?,
    lineLease: PlaybackLeaseManager?,
    reason: String,
    resumeMs: Long,
) {
    val player = viewModel.player
    if (cascadeKey == null || repository == null || player == null || viewModel.cascadeYielded.value) {
        giveUp(sourceConfig, viewModel, lineLease, reason, sources.size)
        return
    }
    viewModel.cascadeYielded.value = true
    viewModel.resolving.value = true
    viewModel.setMessage("Looking for another source\u2026")
    scope.launch {
        val fresh = runCatching {
            deferredCascade(
                cascadeKey, sessionState, sourceConfig, streamId, viewModel.context ?: return@runCatching null, repository,
                viewModel.preferredLanguage, viewModel, player, viewModel.rescueCount.intValue, lineLease,
            )
        }.getOrNull()
        viewModel.resolving.value = false
        if (fresh == null || viewModel.player !== player) {
            if (viewModel.player === player) giveUp(sourceConfig, viewModel, lineLease, reason, sources.size)
            return@launch
        }
        val urls = viewModel.fallbackUrls.value
        viewModel.fallbackUrls.value = urls + fresh.url
        viewModel.sourceIndex.intValue = urls.size
        viewModel.setMessage("Trying another source\u2026")
        if (allowPlaybackStart(sessionState)) {
            replaceVodSource(sourceConfig, sessionState, viewModel, player, fresh.url, resumeMs)
        } else {
            viewModel.setResumeAt(resumeMs)
        }
    }
}

/**
 * Resolves the title again on the server for a source the screen has not tried; null when the
 * server names none.
 */
suspend fun deferredCascade(
    cascadeKey: Long,
    sessionState: PlayerScreenState,
    sourceConfig: PlaybackSession,
    streamId: String?,
    context: Context,
    repository: ApiClient,
    preferredLanguage: String,
    viewModel: PlayerScreenState,
    player: ExoPlayer,
    rescueCount: Int,
    lineLease: PlaybackLeaseManager?,
): DirectPlaybackCandidate? {
    val item = sourceConfig.titleItem(cascadeKey.toString())
    val result = repository.resolveSources(
        item,
        allowCam = viewModel.compatibilityMode.value,
        preferredLanguage = preferredLanguage,
        preferredVariant = null,
        refresh = true,
        device = runCatching { DisplayCapabilities.getSnapshot(context) }.getOrNull(),
    )
    val known = viewModel.fallbackUrls.value.toSet()
    val url = result.urls.firstOrNull { it.isNotBlank() && it !in known } ?: return null
    return CandidateCache.candidateFor(url) ?: DirectPlaybackCandidate(url, null, emptyMap(), emptySet(), null, null)
}

/** No source is left: the no-source message shows (with Retry), the lease goes. */
private fun giveUp(item: PlaybackSession, viewModel: PlayerScreenState, lineLease: PlaybackLeaseManager?, reason: String, total: Int) {
    ClientLogger.logPlayback(
        "exhausted", tmdbId = item.tmdbId, mediaType = item.mediaType, season = item.season, episode = item.episode,
        resolvedSourceCategory = item.sourceCategory.name, cascadeIndex = viewModel.sourceIndex.intValue,
        cascadeReason = reason, isLive = item.isLive, candidateCount = total, channelKey = item.channelKey, eventId = item.eventId,
    )
    lineLease?.releaseSinglePlayer()
    viewModel.setMessage(null)
    viewModel.setErrorMessage(PlaybackErrorMessages.userMessage(NoSource(null, item.isLive)))
    viewModel.setPermanentFailure(true)
}

/**
 * Sends the position of an on-demand title as the player leaves (ProgressReporter); live items and
 * items of unknown length send nothing. The upload outlives the screen.
 */
fun playerScreenActiveSendProgress(
    context: Context,
    contentId: Long?,
    sourceName: String,
    playbackSession: PlaybackSession,
    progressRepository: ApiClient,
    positionSeconds: Long,
    durationSeconds: Long,
) {
    if (contentId == null || playbackSession.isLive || durationSeconds <= 0L) return
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    val scope = (context as? LifecycleOwner)?.lifecycleScope ?: GlobalScope
    scope.launch(Dispatchers.IO) {
        SaveProgressCoroutine.execute(progressRepository, contentId, sourceName, playbackSession, positionSeconds, durationSeconds)
    }
}
