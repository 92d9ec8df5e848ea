/*
 * One selectable audio track: its Media3 group, the track's index within that group, a label, and
 * whether it is selected.
 */
package com.syteto.tv.ui.player

import androidx.media3.common.Tracks

data class AudioOption(val group: Tracks.Group, val trackIndex: Int, val label: String, val isSelected: Boolean)
