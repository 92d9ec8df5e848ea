package com.syteto.tv.data

/** Segment boundaries of an item; each of them may be missing. */
data class Segments(
    val creditsStart: Double?,
    val introStart: Double?,
    val introEnd: Double?,
    val recapEnd: Double?,
    val source: String?,
    val runtimeSeconds: Int?,
)
