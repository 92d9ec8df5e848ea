package com.syteto.tv.ui.multiview

/** Result of a layout preset application decision. */
data class LayoutPresetDecision(
    val outcome: ApplyResult,
    val channelIds: List<String>,
    val releasedLeaseTokens: List<String> = emptyList(),
)
