package com.syteto.tv.data

import com.syteto.tv.data.ChannelEntry as LiveChannel

/** Bundled channel + game-score search snapshot. */
data class LiveSearchOutcome(
    val games: ArrayList<LiveGameScore>,
    val channels: ArrayList<LiveChannel>,
    val status: LoadStatus,
)
