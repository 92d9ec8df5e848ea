package com.syteto.tv.ui.search

/**
 * A pending handoff of the query [text] to Hey Mira, numbered by [serial].
 */
data class HeyMiraHandoff(val serial: Long, val text: String)
