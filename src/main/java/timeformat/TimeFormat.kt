package timeformat

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Clock and countdown texts of the live screens. */
object TimeFormat {
    /** [millis] as a local clock time ("7:30 PM"). */
    @JvmStatic
    fun clock(millis: Long): String = SimpleDateFormat("h:mm a", Locale.US).format(Date(millis))

    /** Time left until [start] at [now] ("Tip-off in 1h 05m", "Tip-off in 12m"); "Tip-off now" once it is due. */
    @JvmStatic
    fun countdown(start: Long, now: Long): String {
        val minutes = (start - now) / 60_000L
        return when {
            minutes <= 0L -> "Tip-off now"
            minutes < 60L -> "Tip-off in ${minutes}m"
            else -> "Tip-off in ${minutes / 60}h " + (minutes % 60).toString().padStart(2, '0') + "m"
        }
    }
}
