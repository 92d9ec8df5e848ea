/*
 * Queries the audio output capabilities for the default attributes and logs, once per call, the
 * supported passthrough formats and the maximum channel count.
 */
package com.syteto.tv.ui.player

import android.content.Context
import android.util.Log
import androidx.media3.common.AudioAttributes
import androidx.media3.exoplayer.audio.AudioCapabilities

// Logs which compressed audio encodings the current output can pass through.
internal fun logAudioPassthrough(context: Context) {
    runCatching {
        val caps = AudioCapabilities.getCapabilities(context, AudioAttributes.DEFAULT, null)
        // Supported labels are joined, for example as "ac3,eac3"; if none pass supportsEncoding,
        // the blank result becomes "none (PCM)".
        val encodings = listOf("ac3" to 5, "eac3" to 6, "dts" to 7, "truehd" to 14)
            .filter { (_, enc) -> caps.supportsEncoding(enc) }
            .joinToString(",") { it.first }
            .ifBlank { "none (PCM)" }
        Log.i(
            "MiraTvDecoders",
            "audio passthrough=$encodings maxChannels=${caps.maxChannelCount}"
        )
    }
}
