package com.syteto.tv.data

/** A brand mark with its start and end positions. */
data class Brand(val mark: String, val start: Long, val end: Long)
