package com.syteto.tv.ui.livetv

/**
 * Holds two scores as display text plus an optional detail line.
 */
data class Scoreboard(val scoreA: String, val scoreB: String, val detail: String?)
