package com.syteto.tv.data

data class Reminder(val streamId: Long, val channelName: String, val programTitle: String, val start: Long) {
    /**
     * Equal stream, title and start give equal keys, for example "7|News|1000".
     */
    fun key(): String = "$streamId|$programTitle|$start"

    /** The order the receiver and ScheduleEpgReminder pass: stream, start, channel, title. */
    constructor(stream: Long, startMs: Long, channel: String, title: String) :
        this(stream, channel, title, startMs)
}
