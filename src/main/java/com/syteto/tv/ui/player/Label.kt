package com.syteto.tv.ui.player

// A label of a given kind and its text.
data class Label(val kind: PlaybackMode, val text: String)
