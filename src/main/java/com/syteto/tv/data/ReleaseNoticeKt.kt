package com.syteto.tv.data

// Notice for titles that only have camera copies. When a date (yyyy-MM-dd...) is given, the
// expected digital release day is mentioned.
internal val monthNames = listOf("", "", "", "", "", "", "", "", "", "", "", "")

internal fun releaseNotice(releaseDate: String?): String {
    val date = releaseDate?.trim()?.takeIf { it.length >= 10 }
    val expected = date?.let {
        val month = it.substring(5, 7).toIntOrNull() ?: return@let null
        val day = it.substring(8, 10).toIntOrNull() ?: return@let null
        val monthName = monthNames.getOrNull(month - 1)
        if (monthName != null && day in 1..31) "$monthName $day" else null
    }
    return if (expected != null) "In theaters \u2014 digital release expected $expected (HD isn't confirmed yet). Only camera copies exist right now (you've turned them off)." else "Only camera copies exist right now (you've turned them off)."
}
