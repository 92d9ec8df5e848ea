package com.syteto.tv.ui.player

// A pixel sample: its verdict and an optional spatial hash.
data class PixelSample(val verdict: PixelVerdict, val spatialHash: Long?)
