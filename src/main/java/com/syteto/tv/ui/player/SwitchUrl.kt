package com.syteto.tv.ui.player

// Carries the URL to switch playback to.
data class SwitchUrl(val url: String)
