/*
 * Runs the deferred cascade for one playback: it fetches more candidates for the session, checks
 * that the same generation, identity and player are still current, and merges the URLs and their
 * meta into the screen state. It then tries three things in turn: a language or watchdog switch,
 * the next untried source, and finally marking playback as exhausted. Both the scope-extension
 * coroutine and the guard read and write the shared PlayerScreenState. The guard must pass before
 * any state changes are applied.
 */
package com.syteto.tv.ui.player

import android.util.Log
import androidx.media3.exoplayer.ExoPlayer
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.CandidateMeta
import com.syteto.tv.data.ClientLogger
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.PlaybackLeaseManager
import com.syteto.tv.data.PlaybackSession
import com.syteto.tv.data.ResolveOutcome
import com.syteto.tv.data.resolveEnrichmentLoop
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import java.util.Locale

// Asks for more candidates, merges them with the known ones and then either switches
// to a better source, tries the next untried one or marks playback as exhausted.
// The staleness guard is re-checked after the suspending fetch so that a change of
// generation, identity or player in the meantime aborts without applying anything.
internal suspend fun CoroutineScope.deferredEnrichmentCoroutine(
    progressTmdbId: Long,
    item: PlaybackSession,
    progressMediaType: String?,
    progressApi: ApiClient,
    knownUrls: List<String>,
    thisWith: PlayerScreenState,
    watchedPlayer: ExoPlayer,
    reason: String,
    resumeAt: Long,
    leaseGuard: PlaybackLeaseManager,
    state: PlayerScreenState,
    generation: Int,
    playbackIdentity: String,
    watchedIdentity: String,
    candidates: List<String>,
) {
    // The lookup item is rebuilt from the session, with the numeric TMDB id turned into the string
    // id.
    val enriched = progressApi.resolveEnrichmentLoop(
        HomeItem(
            id = progressTmdbId.toString(),
            title = item.title,
            mediaType = progressMediaType,
            posterUrl = item.posterUrl,
            backdropUrl = item.backdropUrl,
            season = item.season,
            episode = item.episode,
        ),
        knownUrls = knownUrls,
        enrichmentToken = null,
    )
    if (!stillCurrent(
            this,
            thisWith,
            generation,
            playbackIdentity,
            watchedIdentity,
            watchedPlayer,
        )
    ) {
        // A stale run returns before touching state, so the enriching flag is left for the current
        // run to clear.
        return
    }
    thisWith.enriching.value = false
    // Known URLs come first and distinct keeps the first occurrence, so new URLs only append;
    // known [a, b] plus enriched [b, c] gives [a, b, c].
    val allUrls = (knownUrls + enriched.allUrls)
        .filter { it.isNotBlank() }.distinct()

    // Meta of the enriched URLs, paired by position.
    val enrichedMeta = enriched.allUrls.mapIndexedNotNull { index, url ->
        enriched.allMeta.getOrNull(index)?.let { meta -> url to meta }
    }.toMap()
    // On a URL present in both maps, the enriched meta replaces the older entry.
    thisWith.candidateMeta = thisWith.candidateMeta + enrichedMeta
    // The id map is rebuilt from the whole merged meta, not just the new entries.
    thisWith.candidateIdMap = candidateIdMapFromMeta(thisWith.candidateMeta)

    // A switch is only considered on a Ready result while the watched player instance is still the
    // active one.
    if (enriched.status == ResolveOutcome.Ready && thisWith.player() === watchedPlayer) {
        val enrichmentDecision = deferredEnrichmentDecision(
            allUrls,
            thisWith.currentIndex.intValue,
            thisWith.attemptedIndices(),
            thisWith.candidateMeta,
            thisWith.watchdogFlag.value,
        )
        if (enrichmentDecision != null) {
            // The watchdog flag is cleared as soon as a decision exists, whether or not the switch
            // below succeeds.
            thisWith.watchdogFlag.value = false
            if (!executeAcceptedEnrichmentSwitch(
                    AcceptedEnrichmentSwitchBridge(
                        thisWith.player(),
                        item,
                        allUrls,
                        thisWith.activeSourceUrl,
                        thisWith.activeSourceLabel,
                        thisWith.currentIndex,
                        thisWith.sourceAttempt,
                        thisWith.pendingSeekPosition,
                        thisWith.activeStreamInfo,
                        thisWith.activeAudioInfo,
                        thisWith.retryCount,
                        thisWith.switchCount,
                        thisWith.loadingMessage,
                        thisWith.lastSwitchReason,
                        thisWith.lastSwitchAtMs,
                        thisWith.frameRateInfo,
                        thisWith.statusLabel,
                        thisWith.videoSize,
                        thisWith.subtitleTrack,
                        { allowPlaybackStart(state) },
                        { state.playbackFlags.stopRequested },
                        { state.playbackFlags.pauseRequested },
                    ),
                    enrichmentDecision,
                    { clearSourceFrameRate(state, thisWith) },
                )
            ) {
                // When the switch is not carried out, the state advances over the merged list
                // instead; either way the coroutine ends here.
                thisWith.advanceTo(allUrls)
            }
            return
        }
    }

    // For example, 4 URLs with indices {0, 1} attempted gives 2, shown as "trying 3 of 4".
    val untriedIndex = firstUnattemptedIndex(
        allUrls.size,
        thisWith.attemptedIndices(),
    )
    // If advancing returns false, control falls through to the exhaustion path below.
    if (enriched.status == ResolveOutcome.Ready && untriedIndex != null) {
        if (advanceToNextUntried(
                item,
                thisWith,
                state,
                candidates,
                "deferred_enrichment_$reason",
                resumeAt,
                targetUrls = allUrls,
                statusLabel =
                    "More sources found - trying " +
                        "${untriedIndex + 1} of ${allUrls.size}…",
            )
        ) {
            Log.w(
                "MiraTvPlayer",
                "Deferred cascade enriched " +
                    "${knownUrls.size}→${allUrls.size} " +
                    "after ${enriched.attempts} attempts; " +
                    "trying ${untriedIndex + 1}",
            )
            return
        }
    }
    // The guard is checked again so that a run gone stale by now cannot mark playback exhausted.
    if (!stillCurrent(
            this,
            thisWith,
            generation,
            playbackIdentity,
            watchedIdentity,
            watchedPlayer,
        )
    ) {
        return
    }
    thisWith.advanceTo(allUrls)
    thisWith.pendingSwitch = null
    // The logged reason carries the lowercased outcome name, e.g. a Ready result with nothing left
    // to try logs "deferred_enrichment_ready".
    ClientLogger.logPlayback(
        event = "exhausted",
        tmdbId = item.tmdbId,
        season = item.season,
        episode = item.episode,
        url = item.playbackUrl,
        source = item.sourceCategory?.name,
        attempt = thisWith.currentIndex.intValue,
        reason = "deferred_enrichment_${enriched.status.name.lowercase(Locale.US)}",
        sourceRevision = item.eventRevision,
        candidateCount = allUrls.size,
        eventId = item.eventId,
    )
    // Exhaustion gives up this screen's single-player lease.
    PlaybackLeaseManager.releaseSinglePlayer(leaseGuard)
    // An existing status text is kept; only when none is set does it show "MP-ENRICH-" plus the
    // outcome name.
    state.setStatusText(state.statusText.value ?: "MP-ENRICH-${enriched.status.name}")
    thisWith.setExhausted(true)
}

// The staleness guard: the coroutine is still active and the same generation,
// identity and player are still current on a state that has not been released.
internal fun stillCurrent(
    scope: CoroutineScope,
    state: PlayerScreenState,
    generation: Int,
    playbackIdentity: String,
    watchedIdentity: String,
    watchedPlayer: ExoPlayer,
): Boolean =
    scope.isActive &&
        state.revision.value == generation &&
        playbackIdentity == watchedIdentity &&
        state.player() === watchedPlayer &&
        !state.isReleased

// Picks the source to switch to. After the watchdog fired that is the next untried one;
// otherwise, when the current source ranks below 3 for language, the first untried source
// ranking at least 3 whose score is not lower than the current one's.
private fun deferredEnrichmentDecision(
    merged: List<String>,
    currentIndex: Int,
    attemptedSourceIndices: Set<Int>,
    candidateMetaByUrl: Map<String, CandidateMeta>,
    watchdogFired: Boolean,
): EnrichmentSwitch? {
    // The current meta is null when the index is out of range or the URL has no meta, and that
    // null still goes to the quality scorer.
    val currentMeta = merged.getOrNull(currentIndex)?.let { candidateMetaByUrl[it] }
    val currentLanguageRank = currentMeta?.languageRank
    val currentScore = candidateQualityScore(currentMeta)
    return if (!watchdogFired) {
        // A missing language rank counts as 0. indexOfFirst yields -1 when no untried URL
        // qualifies.
        val betterIndex = merged.indexOfFirst { url ->
            merged.indexOf(url) !in attemptedSourceIndices &&
                (candidateMetaByUrl[url]?.languageRank ?: 0) >= 3 &&
                candidateQualityScore(candidateMetaByUrl[url]) >= currentScore
        }
        // With a current rank of 2 and an untried candidate of rank 3 scoring at least as high, it
        // switches. A current rank of 3 or more never switches here.
        if (betterIndex >= 0 && (currentLanguageRank ?: 0) < 3) {
            EnrichmentSwitch(betterIndex, "enrichment_better_language")
        } else {
            null
        }
    } else {
        // After the watchdog has fired, language and score are ignored in favour of the next
        // untried index.
        EnrichmentSwitch(
            nextUntriedSourceIndex(merged.size, attemptedSourceIndices),
            "enrichment_watchdog_switch",
        )
    }
}

// First index below size that has not been attempted yet.
private fun firstUnattemptedIndex(size: Int, attemptedIndices: Set<Int>): Int? =
    (0 until size).firstOrNull { it !in attemptedIndices }
