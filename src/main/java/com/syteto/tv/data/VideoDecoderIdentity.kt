/*
 * Names a video decoder, the MIME types it handles, and whether it is hardware accelerated.
 */
package com.syteto.tv.data

internal data class VideoDecoderIdentity(
    val name: String,
    val mimeTypes: List<String>,
    val hardwareAccelerated: Boolean,
)
