package com.syteto.tv.data

/**
 * copy() shares the two lists instead of duplicating them.
 */
data class CodecDetection(
    val hevc: Boolean,
    val videoProbed: Boolean,
    val hevcMain10: Boolean,
    val av1: Boolean,
    val dolbyVision: Boolean,
    val audioCodecs: List<String>,
    val videoCodecs: List<VideoCodecCapability>,
)
