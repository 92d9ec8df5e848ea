package com.syteto.tv.ui.detail

/**
 * Defaults describe a hidden, unhighlighted action with no position range and zero duration.
 */
class PlayAction(
    val label: String = "Play",
    val highlighted: Boolean = false,
    val visible: Boolean = false,
    val startPosition: Int? = null,
    val endPosition: Int? = null,
    val durationMs: Long = 0,
)
