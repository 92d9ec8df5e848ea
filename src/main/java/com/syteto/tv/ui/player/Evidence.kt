package com.syteto.tv.ui.player

/**
 * One snapshot of the playback evidence a verdict is evaluated from.
 */
data class Evidence(
    val positionAdvanceMs: Long,
    val videoWidth: Int,
    val videoHeight: Int,
    val decoderName: String?,
    val renderedFirstFrame: Boolean,
    val audioOnly: Boolean,
    val processingSamples: Int,
    val pixelVerdict: FrameContentClass,
    val audioVerdict: DeviceMatchState,
    val hdmiSwitchGrace: Boolean,
    val hdrHandshakeGrace: Boolean,
    val live: Boolean,
    val selectedAudioLanguage: String?,
    val promptVodReveal: Boolean,
)
