/*
 * Extends NextRenderersFactory and overrides only video renderer construction, so other renderer
 * types come from the parent factory. renderMode is fixed at construction and picks the branch on
 * every build.
 */
package com.syteto.tv.ui.player

import android.content.Context
import android.os.Handler
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.video.VideoRendererEventListener
import io.github.anilbeesetti.nextlib.media3ext.ffdecoder.FfmpegVideoRenderer
import io.github.anilbeesetti.nextlib.media3ext.ffdecoder.NextRenderersFactory
import java.util.ArrayList

/**
 * Builds the video renderers for the player:
 *
 *   - mode 0 — only Nextlib's FFmpeg software decoder.
 *   - any other mode — the default renderers, with the FFmpeg video
 *     renderer moved behind the MediaCodec ones.
 */
internal class VideoRenderersFactory(context: Context, private val renderMode: Int) :
    NextRenderersFactory(context) {
    override fun buildVideoRenderers(
        context: Context,
        extensionRendererMode: Int,
        mediaCodecSelector: MediaCodecSelector,
        enableDecoderFallback: Boolean,
        eventHandler: Handler,
        eventListener: VideoRendererEventListener,
        allowedVideoJoiningTimeMs: Long,
        out: ArrayList<Renderer>,
    ) {
        when (renderMode) {
            // This branch does not use mediaCodecSelector, decoder fallback or
            // extensionRendererMode, so only the FFmpeg renderer is added to out.
            0 ->
                out.add(
                    FfmpegVideoRenderer(
                        allowedVideoJoiningTimeMs,
                        eventHandler,
                        eventListener,
                        50,
                    ),
                )
            else -> {
                // Kotlin's sortWith is stable and orders false before true, so the MediaCodec
                // renderers keep their order and any FfmpegVideoRenderer moves to the end; for
                // example [Ffmpeg, MediaCodec] becomes [MediaCodec, Ffmpeg].
                super.buildVideoRenderers(
                    context,
                    extensionRendererMode,
                    mediaCodecSelector,
                    enableDecoderFallback,
                    eventHandler,
                    eventListener,
                    allowedVideoJoiningTimeMs,
                    out,
                )
                // Keep the FFmpeg video decoder behind the MediaCodec renderers.
                out.sortWith { first, second ->
                    (first is FfmpegVideoRenderer).compareTo(second is FfmpegVideoRenderer)
                }
            }
        }
    }
}
