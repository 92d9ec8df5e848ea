package com.syteto.tv.ui.player

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.syteto.tv.data.PlaybackItem

/** Bundle of the local state and callbacks the post-accept watchdog needs. */
data class PostAcceptWatchdogBridge(
    val player: ExoPlayer,
    val item: PlaybackItem,
    val windowStartMs: Long,
    val videoSurfaceState: MutableState<android.view.Surface?>,
    val candidates: List<PlaybackCandidate>,
    val liveCandidatesState: MutableState<List<PlaybackCandidate>>,
    val activeSourceIndexState: MutableIntState,
    val acceptanceStateState: MutableState<PlaybackAcceptanceState>,
    val canaryStartedAtMsState: MutableLongState,
    val canaryAudioVerdictState: MutableState<AudioVerdict?>,
    val cascadeExhaustedState: MutableState<Boolean>,
    val enrichmentInFlightState: MutableState<Boolean>,
    val isPlayingState: MutableState<Boolean>,
    val userExplicitTrackChoiceState: MutableState<Boolean>,
    val candidateMetaByUrlState: MutableState<Map<String, CandidateMeta>>,
    val acceptedAtMsState: MutableLongState,
    val watchdogRevokedUrlsState: MutableState<Set<String>>,
    val watchdogFlaggedActiveState: MutableState<Boolean>,
    val advanceToNextUntried: PlayerInfoLambda,
    val awaitDeferredCascade: PlayerSessionLambda,
)
