package com.syteto.tv.ui.player

/** Labels shown in a source row. */
internal data class SourceRowLabels(
    val resolution: String?,
    val hdr: String?,
    val encode: String?,
    val language: String?,
    val size: String?,
    val metadata: String,
)
