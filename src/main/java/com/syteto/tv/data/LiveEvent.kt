package com.syteto.tv.data

/** A live sports event as the event rails and StreamUtils read it. */
data class LiveEvent(
    val id: String,
    val externalId: String? = null,
    val dedupeKey: String? = null,
    val status: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val channels: List<LiveChannel> = emptyList(),
)

/** Event time helpers: ISO-8601 or epoch-seconds times, and the statuses that mean "over". */
object LiveEventTimes {
    /** [raw] as epoch milliseconds: ISO-8601, or a number of seconds (milliseconds when it is that large); else null. */
    @JvmStatic
    fun parseTime(raw: String?): Long? {
        val text = raw?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        text.toLongOrNull()?.let { return if (it > 100_000_000_000L) it else it * 1000L }
        return StreamUtils.parseIso8601(text)
    }

    @JvmStatic
    fun isEndedStatus(status: String?): Boolean =
        status != null && status.trim().lowercase() in setOf("ended", "final", "post", "finished", "completed")
}

/** A saved lineup entry: the user's channel with its guide. */
typealias SavedChannel = MyChannel
