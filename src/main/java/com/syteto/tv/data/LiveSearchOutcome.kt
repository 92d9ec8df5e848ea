package com.syteto.tv.data

/** Bundled channel + game-score search snapshot. */
data class LiveSearchOutcome(
    val games: ArrayList<LiveGameScore>,
    val channels: ArrayList<LiveChannel>,
    val status: LoadStatus,
)
