package com.syteto.tv.data

/** What a video decoder reports it can handle. */
data class VideoCodecCapability(
    val codecName: String,
    val mimeType: String,
    val maxWidth: Int?,
    val maxHeight: Int?,
    val maxFrameRate: Double?,
    val profileLevels: List<ProfileLevel>,
)
