package com.syteto.tv.ui.player

import androidx.media3.common.Format
import androidx.media3.common.Z_2

// One selectable track: its containing track group, the format index inside that group,
// and the format.
data class Track(val group: Z_2, val index: Int, val format: Format)
