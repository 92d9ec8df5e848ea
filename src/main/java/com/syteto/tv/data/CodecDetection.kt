package com.syteto.tv.data

/**
 * copy() shares the two mutable lists instead of duplicating them.
 */
data class CodecDetection(
    val hevc: Boolean,
    val hevcKnown: Boolean,
    val hevcMain10: Boolean,
    val av1: Boolean,
    val dolbyVision: Boolean,
    val audioDecoder: MutableList<String>,
    val hardwareVideoCodecs: MutableList<String>,
)
