package com.syteto.tv.ui.multiview

import com.syteto.tv.data.LiveChannel2 as LiveChannel

/** Represents a single slot in the multi-view grid. */
data class MultiViewTile(
    val id: String,
    val channel: LiveChannel,
    val streamUrl: String,
    val status: TilePlaybackState,
    val isMuted: Boolean,
    val failReason: SourceFailureReason?,
    // Fallback tracking
    val allUrls: List<String>,
    val urlIndex: Int,
    // ── Source Leasing ────────────────────────────────────────────────────
    /** Active source lease token for the current channel on this tile. */
    val leaseToken: String?,
    /** Provider connection id used by this tile. */
    val providerConnId: Int?,
    val allConns: List<Int?>,
)
