package com.syteto.tv.ui.player

import androidx.media3.common.Format
import androidx.media3.common.Tracks

// One selectable track: its containing track group, the format index inside that group,
// and the format.
data class Track(val group: Tracks.Group, val index: Int, val format: Format)
