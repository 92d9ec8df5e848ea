/*
 * Starts proactive enrichment polling for a playback session. It packs the session, its identity,
 * the candidate and known URL lists and many holders read from thisWith into a
 * ProactiveEnrichmentBridge, then hands that bridge to pollProactiveEnrichment. When the poller
 * reports a ready result, the callback forwards it to playerScreenActiveConsumeReadyEnrichment,
 * together with thisWith, state, item and candidates captured from this call.
 */
package com.syteto.tv.ui.player

import androidx.media3.exoplayer.ExoPlayer
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.PlaybackSession
import com.syteto.tv.data.ResolveEnrichmentResult
import kotlinx.coroutines.CoroutineScope

internal suspend fun enrichmentPoller(
    item: PlaybackSession,
    progressTmdbId: Long?,
    progressMediaType: String?,
    knownUrls: List<String>,
    generation: Int,
    watchedPlayer: ExoPlayer,
    watchedIdentity: String,
    progressApi: ApiClient?,
    candidates: List<String>,
    playbackIdentity: String,
    thisWith: PlayerScreenState,
    state: PlayerScreenState,
    scope: CoroutineScope,
) {
    // Every holder in the bridge comes from thisWith rather than state, so the bridge works on
    // thisWith's holders; ct and latestState receive attemptCount and acceptedAtMs under other
    // names.
    val bridge = ProactiveEnrichmentBridge(
        scope = scope,
        item = item,
        progressTmdbId = progressTmdbId,
        progressMediaType = progressMediaType,
        knownUrls = knownUrls,
        generation = generation,
        watchedPlayer = watchedPlayer,
        watchedIdentity = watchedIdentity,
        progressApi = progressApi,
        candidates = candidates,
        playbackIdentity = playbackIdentity,
        currentPosition = thisWith.currentPosition,
        playbackSession = thisWith.playbackSession,
        collectedApiSubs = thisWith.collectedApiSubs,
        adoptSubCandidates = thisWith.adoptSubCandidates,
        stallObservedAt = thisWith.stallObservedAt,
        postAcceptScheduled = thisWith.postAcceptScheduled,
        cascadeYielded = thisWith.cascadeYielded,
        ct = thisWith.attemptCount,
        latestState = thisWith.acceptedAtMs,
        bumpAudioSearchGen = thisWith.bumpAudioSearchGen,
        pendingProactiveUrls = thisWith.pendingProactiveUrls,
        syncReferences = thisWith.syncReferences,
    )
    // The identity, window start and URL list come from the poller, not from this call's
    // playbackIdentity and knownUrls parameters; only item and candidates are captured here.
    pollProactiveEnrichment(
        bridge,
        { identity: String, windowStartMs: Long, urls: List<String>, result: ResolveEnrichmentResult ->
            consumeReadyEnrichment(thisWith, state, item, candidates, identity, windowStartMs, urls, result)
        },
    )
}

private fun consumeReadyEnrichment(
    thisWith: PlayerScreenState,
    state: PlayerScreenState,
    item: PlaybackSession,
    candidates: List<String>,
    playbackIdentity: String,
    windowStartMs: Long,
    knownUrls: List<String>,
    result: ResolveEnrichmentResult,
) {
    playerScreenActiveConsumeReadyEnrichment(thisWith, state, item, candidates, playbackIdentity, windowStartMs, knownUrls, result)
}
