package com.syteto.tv.ui.livetv

/** Focus position in the guide: a channel plus the start of a programme or of a gap. */
data class FocusOrigin(
    val channelId: String,
    val programmeStart: Long?,
    val gapStart: Long?,
)
