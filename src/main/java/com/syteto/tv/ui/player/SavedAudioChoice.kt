/*
 * Records a chosen audio track by language, label, MIME type, channel count and id; only the
 * channel count is non-nullable.
 */
package com.syteto.tv.ui.player

data class SavedAudioChoice(
    val language: String?,
    val label: String?,
    val mime: String?,
    val channels: Int,
    val id: String?
)
