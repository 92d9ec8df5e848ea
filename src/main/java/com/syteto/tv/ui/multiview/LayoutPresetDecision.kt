package com.syteto.tv.ui.multiview

/** Result of a layout preset application decision. */
data class LayoutPresetDecision(
    val outcome: ApplyChannelIdsResult,
    val channelIds: ArrayList<String>,
    val releasedLeaseTokens: List<String> = emptyList(),
)
