package com.syteto.tv.ui.player

import androidx.media3.common.Z_2

/**
 * One text track choice: the track index within group, its label, and whether it is selected.
 */
internal data class TextOption(
    val group: Z_2,
    val trackIndex: Int,
    val label: String,
    val isSelected: Boolean
)
