/*
 * Runs the post-accept watchdog for the current playback. Once acceptedAtMs holds a positive time,
 * it builds a PostAcceptWatchdogBridge from the player, the accepted time and many
 * PlayerScreenState holders, then runs it in coroutineScope. The bridge gets two callbacks: one
 * calls playerScreenActiveAdvanceToNextUntried and returns its Boolean, the other calls
 * playerScreenActiveAwaitDeferredCascade with the progress, scope, API and lease values captured
 * from this call.
 */
package com.syteto.tv.ui.player

import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.PlaybackLeaseManager
import com.syteto.tv.data.PlaybackSession
import kotlinx.coroutines.CoroutineScope

internal suspend fun PlayerScreenState.postAcceptWatchdog(
    coroutineScope: CoroutineScope,
    item: PlaybackSession,
    candidates: List<String>,
    state: PlayerScreenState,
    progressTmdbId: Long?,
    playbackIdentity: String,
    scope: CoroutineScope,
    progressMediaType: String?,
    progressApi: ApiClient?,
    leaseGuard: PlaybackLeaseManager?,
) {
    // Nothing to watch until playback has been accepted.
    if (acceptedAtMs.longValue <= 0L) return
    // acceptedAtMs goes in twice: its value as a Long, read once here, and the holder itself.
    val bridge = PostAcceptWatchdogBridge(
        player,
        item,
        acceptedAtMs.longValue,
        playbackUrl,
        candidates,
        cascadeYielded,
        attemptCount,
        syncReferences,
        lastProgressAtMs,
        stallState,
        playbackSession,
        adoptSubCandidates,
        playbackError,
        subtitleTracks,
        stallObservedAt,
        acceptedAtMs,
        bumpSubSearchGen,
        bumpAudioSearchGen,
        { playbackId: String, startMs: Long, mediaType: String?, knownUrls: List<String>, identity: String ->
            advanceToNextUntried(item, state, candidates, playbackId, startMs, mediaType, knownUrls, identity)
        },
        { identity: String, startMs: Long ->
            awaitDeferredCascade(
                item, state, candidates, progressTmdbId, playbackIdentity, scope, progressMediaType, progressApi, leaseGuard, identity, startMs,
            )
        },
    )
    bridge.runPostAcceptWatchdog(coroutineScope)
}

/**
 * The bridge's playbackId lands in playbackIdentity and its mediaType in progressMediaType; this
 * receiver is passed as its own argument beside state.
 */
private fun PlayerScreenState.advanceToNextUntried(
    item: PlaybackSession,
    state: PlayerScreenState,
    candidates: List<String>,
    playbackIdentity: String,
    windowStartMs: Long,
    progressMediaType: String?,
    knownUrls: List<String>,
    identity: String,
): Boolean {
    return playerScreenActiveAdvanceToNextUntried(item, this, state, candidates, playbackIdentity, windowStartMs, progressMediaType, knownUrls, identity)
}

internal fun PlayerScreenState.awaitDeferredCascade(
    item: PlaybackSession,
    state: PlayerScreenState,
    candidates: List<String>,
    progressTmdbId: Long?,
    playbackIdentity: String,
    scope: CoroutineScope,
    progressMediaType: String?,
    progressApi: ApiClient?,
    leaseGuard: PlaybackLeaseManager?,
    identity: String,
    windowStartMs: Long,
) {
    playerScreenActiveAwaitDeferredCascade(progressTmdbId, state, this, playbackIdentity, scope, candidates, item, progressMediaType, progressApi, leaseGuard, identity, windowStartMs)
}
