package com.syteto.tv.ui.player

import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector

/**
 * Media3 codec selector that drops the decoder named [excludedName].
 *
 * When [allowHardwareDecoders] is false, hardware-accelerated video decoders
 * are dropped as well. Non-video MIME types are only filtered by name.
 */
internal class ExcludingMediaCodecSelector(
    private val delegate: MediaCodecSelector,
    private val excludedName: String,
    private val allowHardwareDecoders: Boolean,
) : MediaCodecSelector {
    override fun getDecoderInfos(
        mimeType: String,
        requiresSecureDecoder: Boolean,
        requiresTunnelingDecoder: Boolean,
    ): List<MediaCodecInfo> {
        // The name is trimmed and compared ignoring case, so surrounding spaces or letter case
        // still match.
        val excluded = excludedName.trim()
        return delegate
            .getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder)
            .filter { info ->
                if (info.name.equals(excluded, ignoreCase = true)) return@filter false
                // The hardware check applies only to video MIME types. Hardware audio decoders are
                // kept even when allowHardwareDecoders is false. The delegate's order is kept, and
                // the result may be empty.
                if (mimeType.startsWith("video/")) {
                    // Hardware decoders blocked: keep only the remaining video decoders.
                    if (!allowHardwareDecoders && info.hardwareAccelerated) return@filter false
                }
                true
            }
    }
}
