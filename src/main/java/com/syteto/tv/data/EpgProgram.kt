package com.syteto.tv.data

/** One programme entry in a channel's EPG. */
data class EpgProgram(
    val title: String,
    val description: String?,
    val start: Long,
    val stop: Long,
)
