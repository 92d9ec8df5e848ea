/*
 * Fetches a fresh set of stream URLs for the current title and restarts playback at resumeMs on
 * the captured player. After the suspended resolve call, the result is applied only if the screen
 * still has the same player and heal sequence; otherwise it is dropped. On success it resets
 * fallback, candidate and heal state, bumps the heal index, swaps the source and rebinds the
 * session lease. When there are no URLs, or on an exception, it shows an interruption message and
 * releases the single-player lease.
 */
package com.syteto.tv.ui.player

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.DisplayCapabilities
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.PlaybackItem
import com.syteto.tv.data.PlaybackLeaseManager
import com.syteto.tv.data.resolveSources
import java.util.concurrent.CancellationException

internal suspend fun PlayerScreenState.resumePlaybackJob(
    itemUrl: PlaybackItem,
    preferredLanguage: String?,
    context: Context,
    apiClient: ApiClient,
    leaseGuard: PlaybackLeaseManager,
    capturedPlayer: ExoPlayer,
    capturedHealSeq: Int,
    resolveTmdbId: Long,
    resolveMediaType: String,
    resumeMs: Long,
    state: PlayerScreenState,
) {
    // Holds the heal sequence this job owns: it starts as the captured one and moves to the bumped
    // value once this job bumps it, so the error check compares against the right number.
    var ownedHealSeq = capturedHealSeq
    try {
        val hit =
            HomeItem(
                id = resolveTmdbId.toString(),
                title = itemUrl.title,
                mediaType = resolveMediaType,
                posterUrl = itemUrl.posterUrl,
                backdropUrl = itemUrl.backdropUrl,
                season = itemUrl.season,
                episode = itemUrl.episode,
            )
        val caps = DisplayCapabilities.getSnapshot(context)
        val fetchSeed =
            apiClient.resolveSources(
                hit,
                infoHash = null,
                releaseTitle = null,
                device = caps,
                preferredLanguage = preferredLanguage.orEmpty(),
                preferredVariant = null,
                allowCam = compatibilityMode.value,
            )
        // Ignore the result if the player or heal attempt has been replaced meanwhile.
        if (currentPlayer() !== capturedPlayer || healIndex.value != capturedHealSeq) return
        val resumeUrls = fetchSeed.urls.filter { !it.isBlank() }
        if (resumeUrls.isEmpty()) {
            statusMessage.value = null
            errorMessage.value = "Playback interrupted. Try again in a moment."
            leaseGuard.releaseSinglePlayer()
            return
        }
        fallbackUrls.value = resumeUrls
        candidateMeta.value = alignedCandidateMetadata(resumeUrls, fetchSeed.providerMaxConnections)
        candidateIdMap.value = candidateIdMapFromMeta(candidateMeta.value)
        activeStreamId.value = resumeUrls.firstOrNull()?.let { u ->
            candidateIdMap.value[u] ?: candidateMeta.value[u]?.candidateId
        }
        lastVodFallbackTrailIndex.value = 0
        failedUrls.value = setOf(0)
        usingLastResortUrl.value = false
        // Bumping healIndex makes any other job still holding the old sequence fail its staleness
        // check.
        healIndex.value = healIndex.value + 1
        ownedHealSeq = healIndex.value
        runtimeHints.value = emptyList()
        capFps.value = 0
        statusMessage.value = "Resuming\u2026"
        clearSourceFrameRate(state, this)
        if (allowPlaybackStart(state)) {
            replaceVodSource(
                itemUrl,
                state,
                this,
                capturedPlayer,
                resumeUrls.first(),
                resumeMs,
            )
            leaseGuard.releaseSession("single-player")
            leaseGuard.bindSession(fetchSeed.catchupUrl, "single-player")
        }
    } catch (ce: CancellationException) {
        // Cancellation is rethrown so it is not reported as a playback error.
        throw ce
    } catch (e: Exception) {
        // Errors from a replaced player or a newer heal attempt leave the screen untouched.
        val sameSession = currentPlayer() === capturedPlayer && healIndex.value == ownedHealSeq
        if (sameSession) {
            statusMessage.value = null
            errorMessage.value = "Playback interrupted. Try again in a moment."
            leaseGuard.releaseSinglePlayer()
        }
    }
}
