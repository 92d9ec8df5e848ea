package com.syteto.tv.data

/** Playback-related capabilities of the device. */
data class DeviceCaps(
    val maxHeight: Int,
    val hdr: Boolean,
    val hevc: Boolean,
    val hevcKnown: Boolean,
    val hevcMain10: Boolean,
    val av1: Boolean,
    val dolbyVision: Boolean,
    val audioDecoder: List<String>,
    val hardwareVideoCodecs: List<VideoCodecCapability>,
    val supportedRefreshRatesHz: List<Float>,
    val activeRefreshRateHz: Float?,
    val matchContentFrameRatePreference: RefreshPolicy,
    val totalRamMb: Int,
    val memoryClassMb: Int,
    val lowRamDevice: Boolean,
    val cpuCoreCount: Int,
    val maxMultiviewTiles: Int,
    val displayClass: String,
    val modeHeight: Int,
    val realHeight: Int,
    val metricsHeight: Int,
)
