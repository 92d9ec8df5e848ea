/*
 * Bundles what an enrichment step needs into one value: the coroutine scope, the playback session,
 * progress identifiers, the watched player and identity, the API client, the candidate list, and
 * Compose state holders it can read and write.
 */
package com.syteto.tv.ui.player

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.PlaybackSession

/**
 * The MutableState fields are holders, not snapshots, so a write through any of them is seen by
 * every reader of that same holder. Plain values such as generation and candidates stay as they
 * were when the bridge was built.
 */
internal data class ProactiveEnrichmentBridge(
    val coroutineScope: kotlinx.coroutines.CoroutineScope,
    val item: PlaybackSession,
    val progressTmdbId: Long?,
    val progressMediaType: String,
    val knownUrls: MutableList<String>,
    val generation: Int,
    val watchedPlayer: ExoPlayer,
    val watchedIdentity: String,
    val progressApi: ApiClient,
    val candidates: List<String>,
    val playbackIdentity: String,
    val playerStateState: MutableState<ExoPlayer?>,
    val cascadeExhaustedState: MutableState<Boolean>,
    val deferredEnrichmentGenerationState: MutableIntState,
    val enrichmentInFlightState: MutableState<Boolean>,
    val candidateMetaByUrlState: MutableState<Map<String, RankedMeta>>,
    val candidateIdByUrlState: MutableState<Map<String, String>>,
    val liveCandidatesState: MutableState<List<String>>,
    val activeSourceIndexState: MutableIntState,
    val acceptedAtMsState: MutableLongState,
    val watchdogFlaggedActiveState: MutableState<Boolean>,
    val attemptedSourceIndicesState: MutableState<Set<Int>>,
    val acceptanceStateState: MutableState<SourceAcceptanceState>,
)
