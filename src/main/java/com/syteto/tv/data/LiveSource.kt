package com.syteto.tv.data

/**
 * One candidate source for a live channel. Sources of the same channel share
 * one streamId and differ by connId/label/quality.
 */
data class LiveSource(
    val streamId: String,
    val connId: Int?,
    val label: String?,
    val quality: String?,
    val num: Int,
    val rank: Int
)
