package com.syteto.tv.ui.player

import android.content.Context
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.CandidateMeta
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.PlaybackItem
import com.syteto.tv.data.resolveEnrichmentLoop
import kotlinx.coroutines.delay
import media.ResolutionLabels
import app.misc.MiscUtils

internal class StreamQualityUpgrader(
    private val item: PlaybackItem,
    private val state: PlayerScreenState,
    private val context: Context,
    private val userAlive: () -> Boolean,
    private val candidates: List<String>,
    private val api: ApiClient,
    private val mediaType: String,
) {

    /**
     * Index of a candidate that is neither playing nor already attempted and reaches at
     * least 2000 lines, or null when the display, the quality cap or the current stream
     * leave nothing to gain.
     */
    private fun pickUpstreamNunca(displayHeight: Int?, maxQuality: VideoQuality): Int? {
        // Falls back to the constructor candidates while the state holds no URLs, so the returned
        // index addresses the same list run() selects from.
        val w = state.streamVideoWidth
        val h = state.streamVideoHeight
        val urls = state.streamUrls.ifEmpty { candidates }
        val metadata = state.streamMetadata
        val current = state.currentStreamIndex
        val attempted = state.attemptedIndices
        val tvHeight = displayHeight ?: 0
        // An unknown display (tvHeight 0), an unknown current height (h 0) or a cap below 2160
        // never yields a pick.
        if (tvHeight >= 2000 && (maxQuality.capHeight == null || maxQuality.capHeight >= 2160) &&
            ResolutionLabels.labelFor(w, h) != "4K" && h > 0
        ) {
            return urls.indices.firstOrNull { index ->
                if (index == current || index in attempted) return@firstOrNull false
                val meta = metadata[urls[index]]
                // Prefer the reported height; otherwise guess it from the label.
                val height = if (meta == null) 0 else meta.height?.takeIf { it > 0 } ?: run {
                    val label = (meta.quality ?: "").lowercase()
                    when {
                        "2160" in label || "4k" in label || "uhd" in label -> 2160
                        "1080" in label -> 1080
                        "720" in label -> 720
                        else -> 0
                    }
                }
                height >= 2000
            }
        }
        return null
    }

    /**
     * Switches to a higher-quality upstream when one is known locally, or, after a delay,
     * asks the API for an enriched candidate matrix and switches to its recommended stream.
     */
    suspend fun run() {
        if (item.isLive) return
        if (!state.canUpgrade) return
        if (state.s22UpgradeClosed) return
        val displayHeight = MiscUtils.currentDisplayMode(context)?.height
        // The first non-null cap wins: session, then server, then retry, then the default.
        val quality = PlaybackQualityStore.sessionCap
            ?: PlaybackQualityStore.serverCap
            ?: PlaybackQualityStore.retryCap
            ?: VideoQuality.DEFAULT
        // A higher candidate is already known locally: select it without a resolve round-trip.
        val upstreamPlayingH = pickUpstreamNunca(displayHeight, quality)
        if (upstreamPlayingH != null) {
            state.selectedIndex = upstreamPlayingH
            return
        }
        // Only a 4K display with an uncapped or 2160p quality can benefit from a resolve.
        if ((displayHeight ?: 0) < 2000 || item.tmdbId == null) return
        if (quality.capHeight != null && quality.capHeight < 2160) return
        // After the wait the stream may already have reached 4K or the user may be gone, so both
        // are rechecked.
        delay(45_000)
        if (ResolutionLabels.labelFor(state.streamVideoWidth, state.streamVideoHeight) == "4K") return
        if (!userAlive()) return
        val endpointUrls = state.streamUrls.ifEmpty { candidates }
        val full = try {
            api.resolveEnrichmentLoop(
                HomeItem(
                    id = item.tmdbId.toString(),
                    title = item.title,
                    mediaType = mediaType,
                    season = item.season,
                    episode = item.episode,
                ),
                endpointUrls,
                null,
            )
        } catch (_: Throwable) {
            // Any failure of the request ends the upgrade without a change.
            null
        } ?: return
        // Merge the fresh metadata into the map.
        val newMeta = full.allUrls.mapIndexedNotNull { i, u ->
            full.allMeta.getOrNull(i)?.let { u to it }
        }.toMap()
        state.streamMetadata = state.streamMetadata + newMeta
        // Existing URLs keep their order and indices; blank and repeated URLs are dropped, and the
        // list is written only when it grew.
        val mergedUrls = (endpointUrls + full.allUrls)
            .filter { !it.isBlank() }
            .distinct()
        if (mergedUrls.size > endpointUrls.size) {
            state.streamUrls = mergedUrls
        }
        val enr = full.upgradeAvailable
        val w = state.streamVideoWidth
        val h = state.streamVideoHeight
        val decision = if (enr == null || enr.height < 2000 || (displayHeight ?: 0) < 2000 ||
            quality.capHeight != null && quality.capHeight < 2160 ||
            ResolutionLabels.labelFor(w, h) == "4K"
        ) {
            UpgradeSkip
        } else {
            // An eligible recommendation without a URL only raises the notice.
            enr.url?.let { UpgradeTo(it) } ?: UpgradePending
        }
        when (decision) {
            is UpgradeTo -> {
                // Add the recommended URL with its metadata if missing, then select it.
                val current = state.streamUrls.ifEmpty { candidates }
                val target = decision.url
                val newCandidates = if (current.contains(target)) current else current + target
                if (newCandidates.size > current.size) {
                    state.streamUrls = newCandidates
                    val metadata = state.streamMetadata
                    state.streamMetadata = metadata + (
                        target to CandidateMeta(
                            quality = full.upgradeAvailable?.quality,
                            height = full.upgradeAvailable?.height,
                        )
                    )
                }
                val newIdx = newCandidates.indexOf(target)
                // Null when the target is already playing, so the current stream is not
                // reselected.
                state.selectedIndex = newIdx.takeIf { it >= 0 && it != state.currentStreamIndex }
            }
            UpgradePending -> state.s22UpgradeNotice = true
            UpgradeSkip -> {
                // Retries the local pick against the metadata merged above.
                val secondPick = pickUpstreamNunca(displayHeight, quality)
                if (secondPick != null) {
                    state.selectedIndex = secondPick
                }
            }
        }
    }
}
