package com.syteto.tv.data

/** One programme entry in a channel's EPG. */
data class EpgProgram(
    val title: String,
    val description: String?,
    val start: Long,
    val stop: Long,
) {
    /** The end under the guide screen's name. */
    val end: Long get() = stop

    companion object {
        /** One grid entry: {title, description, start, stop}, times in epoch seconds. */
        fun fromJson(obj: org.json.JSONObject): EpgProgram = EpgProgram(
            title = obj.optString("title"),
            description = obj.optString("description").takeIf { it.isNotBlank() },
            start = obj.optLong("start", 0L),
            stop = obj.optLong("stop", 0L),
        )
    }
}
