package com.syteto.tv.ui.player

/**
 * The retime strategy, the source frame rate to retime to (null when none is known), and the
 * frame-rate switch guidance.
 */
data class SwitchPlan(
    val strategy: SeamlessMode,
    val requestedFrameRate: Float?,
    val guidance: FrameRateSwitchMode,
)
