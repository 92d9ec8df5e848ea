package com.syteto.tv.ui.player

/** Recovery plan for playback: the mode to retry with, whether the software platform decoder is allowed, and why. */
data class RecoveryPlan(
    val mode: PlaybackBackend,
    val allowSoftwarePlatformDecoder: Boolean,
    val reason: String,
)
