package com.syteto.tv.data

/** A programme together with the channel, stream and connection it is carried on. */
data class PregameProgramme(
    val channelId: String?,
    val streamId: String,
    val connId: Int?,
    val title: String,
    val start: Long,
    val stop: Long,
)
