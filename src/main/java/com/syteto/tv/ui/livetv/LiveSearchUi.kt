/*
 * Holds one live search: the query, matched games and channels, load status and whether retries
 * ran out.
 */
package com.syteto.tv.ui.livetv

import com.syteto.tv.data.LoadStatus

data class LiveSearchUi(
    val query: String = "",
    val games: List<LiveGame> = emptyList(),
    val channels: List<LiveChannel> = emptyList(),
    val status: LoadStatus = LoadStatus.COMPLETE,
    val retriesExhausted: Boolean = false,
)
