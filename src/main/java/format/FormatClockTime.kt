package format

import timeformat.TimeFormat

/** [millis] as a local clock time ("7:30 PM"), as the tip-off card shows a game's start. */
fun formatClockTime(millis: Long): String = TimeFormat.clock(millis)
