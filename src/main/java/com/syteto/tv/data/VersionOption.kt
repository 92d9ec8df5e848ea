package com.syteto.tv.data

/** A selectable version and its source. */
data class VersionOption(
    val key: String,
    val label: String,
    val source: SourceOption,
    val isSelected: Boolean,
)
