package com.syteto.tv.data

/**
 * A live-event source (provider connection + raw stream id + event window).
 */
data class LiveEventSourceRef(
    val streamId: String,
    val connId: Int?,
    val eventId: String? = null,
    val eventName: String? = null,
    val teamA: String? = null,
    val teamB: String? = null,
    val sport: String? = null,
    val league: String? = null,
    val startsAt: String? = null,
    val stopsAt: String? = null,
)
