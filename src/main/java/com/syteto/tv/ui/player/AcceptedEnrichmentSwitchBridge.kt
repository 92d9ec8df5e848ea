/*
 * Bundles the ExoPlayer, the playback session, the merged list, seventeen Compose runtime holders
 * and three PlayerActionDispatch values into one immutable value, so a single object can be handed
 * on instead of twenty-two arguments.
 */
package com.syteto.tv.ui.player

/**
 * As a data class, its equals, hashCode and copy cover all twenty-two fields, and copy can swap
 * one field while keeping the rest.
 */
internal data class AcceptedEnrichmentSwitchBridge(
    val player: androidx.media3.exoplayer.ExoPlayer,
    val item: com.syteto.tv.data.PlaybackSession,
    val merged: List<Any?>,
    val liveCandidates: androidx.compose.runtime.x0_2<*>,
    val attemptedSourceIndices: androidx.compose.runtime.x0_2<*>,
    val activeSourceIndex: androidx.compose.runtime.u0_2,
    val ioRetries: androidx.compose.runtime.u0_2,
    val firstReadySeen: androidx.compose.runtime.x0_2<*>,
    val attemptRenderedFirstFrame: androidx.compose.runtime.x0_2<*>,
    val attemptHasVideoTrack: androidx.compose.runtime.x0_2<*>,
    val attemptSequence: androidx.compose.runtime.u0_2,
    val videoHeight: androidx.compose.runtime.u0_2,
    val errorText: androidx.compose.runtime.x0_2<*>,
    val acceptanceState: androidx.compose.runtime.x0_2<*>,
    val canaryStartedAtMs: androidx.compose.runtime.v0_2,
    val canaryAudioVerdict: androidx.compose.runtime.x0_2<*>,
    val sourceStatus: androidx.compose.runtime.x0_2<*>,
    val resumedOnce: androidx.compose.runtime.x0_2<*>,
    val pendingResumeMs: androidx.compose.runtime.x0_2<*>,
    val canStartPlayback: PlayerActionDispatch,
    val wantPlayAtUseTime: PlayerActionDispatch,
    val stopAppliedAtUseTime: PlayerActionDispatch,
)
