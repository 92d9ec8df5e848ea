/*
 * Holds a track's group, index, label and whether it is selected.
 */
package com.syteto.tv.ui.player

import androidx.media3.common.Tracks

data class TextOption(
    val group: Tracks.Group,
    val trackIndex: Int,
    val label: String,
    val isSelected: Boolean
)
