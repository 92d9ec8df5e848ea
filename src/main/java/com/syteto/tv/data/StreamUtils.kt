package com.syteto.tv.data

import android.content.Context
import java.net.URI
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.random.Random

/**
 * App-wide helpers for channel names, live events, retry timing, timestamps and URLs.
 */
object StreamUtils {

    /** Most recently observed session; cleared by [invalidateCache]. */
    @JvmField
    @Volatile
    var cachedSession: KnownSession? = null

    /** Process-wide [QualityWireParser] bound to the application context. */
    fun getStore(context: Context): QualityWireParser {
        QualityWireParser.instance?.let { return it }
        // This check is repeated under the lock so that two callers racing past the first check
        // cannot both create an instance.
        return synchronized(this) {
            QualityWireParser.instance
                ?: QualityWireParser(context.applicationContext).also { QualityWireParser.instance = it }
        }
    }

    /**
     * Strips a leading "US"/"USA" prefix, quality tags and stray symbols from a channel name
     * (`"USA- ESPN 2" → "ESPN 2"`, `"US | CNN International" → "CNN International"`).
     */
    @JvmStatic
    fun cleanRawName(raw: String): String =
        raw.replace(Regex("""(?i)^\s*(USA|US)\s*[-:|]\s*"""), "")
            .replace(Regex("""(?i)\b(FHD|UHD|HD|SD|VIP|4K|1080P|720P)\b"""), "")
            .replace(Regex("""[^\p{L}\p{N} &+.'()/-]"""), "")
            .replace(Regex("""\s+"""), " ")
            .trim(' ', '-', '|')

    /**
     * Up to two upper-case initials from the cleaned [name] for logo placeholders,
     * or "TV" when nothing is left.
     */
    @JvmStatic
    fun toInitials(name: String): String {
        // The name is cleaned first so prefixes and quality tags never become initials: "USA- ESPN
        // 2" gives "E2".
        val segments = cleanRawName(name)
            .split(' ')
            .filter { !it.isBlank() }

        return segments.take(2)
            .joinToString("") { it.take(1) }
            .uppercase()
            .takeIf { it.isNotBlank() } ?: "TV"
    }

    /** Live or upcoming events that have channels, one per event key. */
    @JvmStatic
    fun eventsWithChannels(now: Long, events: List<LiveEvent>): List<LiveEvent> =
        events
            .filter { it.channels.isNotEmpty() && listOf("LIVE", "UPCOMING").contains(eventStatus(it, now)) }
            .distinctBy { it.dedupeKey ?: it.externalId ?: it.id }
            .sortedWith(
                compareBy<LiveEvent>(
                    { eventStatus(it, now) != "LIVE" },
                    { LiveEventTimes.parseTime(it.startTime) ?: Long.MAX_VALUE },
                )
            )

    /**
     * Events with channels first, then live or upcoming events without channels that are not
     * already listed; at most 24.
     */
    @JvmStatic
    fun featuredEvents(now: Long, events: List<LiveEvent>): List<LiveEvent> {
        val withChannels = eventsWithChannels(now, events)
        val shownKeys = withChannels.map { it.dedupeKey ?: it.externalId ?: it.id }.toSet()
        val withoutChannels = events
            .filter { it.channels.isEmpty() && listOf("LIVE", "UPCOMING").contains(eventStatus(it, now)) }
            .filter { (it.dedupeKey ?: it.externalId ?: it.id) !in shownKeys }
            .distinctBy { it.dedupeKey ?: it.externalId ?: it.id }
            .sortedWith(
                compareBy<LiveEvent>(
                    { eventStatus(it, now) != "LIVE" },
                    { LiveEventTimes.parseTime(it.startTime) ?: Long.MAX_VALUE },
                )
            )
        // The cap is applied after concatenation, so events with channels are never pushed out by
        // those without.
        return (withChannels + withoutChannels).take(24)
    }

    /** Whether [code] is a transient gateway error (502, 503 or 504) worth retrying. */
    @JvmStatic
    fun isRetryableStatus(code: Int): Boolean = when (code) {
        502, 503, 504 -> true
        else -> false
    }

    /**
     * Delay before the next retry, or null once the 20 s budget is used up. A non-negative
     * [retryAfterMillis] wins; otherwise an exponential backoff from 400 ms (capped at 4 s)
     * with 50–100 % jitter.
     */
    @JvmStatic
    fun retryDelayMillis(attempt: Int, elapsedMillis: Long, retryAfterMillis: Long? = null): Long? {
        val jitter = Random.nextDouble()
        // The budget is measured against the caller's elapsed time. Once 20 s have passed,
        // retrying stops.
        val remaining = 20_000L - elapsedMillis
        if (remaining <= 0L) return null
        // The attempt is clamped to 0..4. Attempt 2 gives 400 shl 2 = 1600, so the delay is 800 to
        // 1600 ms. Attempt 4 gives 6400, capped to 4000, so 2000 to 4000 ms.
        val delay = retryAfterMillis?.takeIf { it >= 0L }
            ?: ((jitter.coerceIn(0.0, 1.0) * 0.5 + 0.5) *
                minOf(400L shl attempt.coerceIn(0, 4), 4_000L).toDouble()).toLong().coerceAtLeast(1L)
        // A delay longer than the remaining budget, including a server-given one, returns null
        // instead of overshooting.
        return delay.takeIf { it <= remaining }
    }

    /** Parses a strict ISO-8601 timestamp into epoch milliseconds, or null. */
    @JvmStatic
    fun parseIso8601(raw: String): Long? {
        val matchResult = Regex("""^(\d{4}-\d{2}-\d{2}T\d{2}:\d{2}:\d{2})(?:\.(\d{1,9}))?(Z|z|[+-]\d{2}:?\d{2})$""")
            .matchEntire(raw) ?: return null
        val groups = matchResult.groupValues
        // The "Z" pattern expects "+hhmm", so the colon is removed and a "Z" suffix becomes
        // "+0000".
        val suffix = if (groups[3].equals("Z", ignoreCase = true)) "+0000" else groups[3].replace(":", "")
        val normalised = groups[1] + suffix
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
        formatter.isLenient = false
        val position = ParsePosition(0)
        // The index check rejects partial parses. Fractions are cut to milliseconds without
        // rounding: ".5" adds 500 and ".123456" adds 123.
        return formatter.parse(normalised, position)?.takeIf { position.index == normalised.length }
            ?.time?.plus(groups[2].padEnd(3, '0').take(3).toLong())
    }

    /** Parses a non-negative number of seconds into milliseconds. */
    @JvmStatic
    fun parseSecondsToMillis(raw: String?): Long? {
        val seconds = raw?.trim()?.takeIf { it.isNotEmpty() }?.toLongOrNull() ?: return null
        // "90" gives 90000. A negative value gives null.
        return seconds.takeIf { it >= 0L }?.times(1_000L)
    }

    /**
     * Returns [raw] only if it is an http(s) URL with a host and without credentials
     * or Xtream API paths.
     */
    @JvmStatic
    fun validateServerUrl(raw: String?): String? {
        raw ?: return null
        return if (raw.isBlank()) null else
            try {
                URI(raw)
            } catch (e: Exception) {
                null
            }?.takeIf { uri ->
                uri.scheme?.lowercase() in setOf("https", "http") &&
                    !uri.host.isNullOrBlank() && uri.userInfo.isNullOrEmpty() &&
                    uri.rawPath.orEmpty().let {
                        // These names are rejected anywhere in the path, not just as the last
                        // segment.
                        !it.contains("get.php") && !it.contains("player_api.php")
                    } && uri.rawQuery.orEmpty().lowercase().let {
                        // The query is lowercased first, so "Token=" or "PASSWORD=" are rejected
                        // too.
                        !(it.contains("password=") || it.contains("token=") || it.contains("username="))
                    }
            }?.let { raw }
    }

    /** "ENDED", "UPCOMING", "LIVE" or "Time to be confirmed" for [event] at [now]. */
    @JvmStatic
    fun eventStatus(event: LiveEvent, now: Long): String {
        val status = event.status
        // Explicit statuses win over times. An ended or "upcoming"/"pre" status ignores the start
        // and end times.
        if (LiveEventTimes.isEndedStatus(status)) return "ENDED"
        if (status.equals("upcoming", ignoreCase = true) || status.equals("pre", ignoreCase = true)) {
            return "UPCOMING"
        }
        val start = LiveEventTimes.parseTime(event.startTime)
        val end = LiveEventTimes.parseTime(event.endTime)
        // The end is checked before the start, so a past event with both times is ENDED, not LIVE.
        if (end != null && now >= end) return "ENDED"
        if (start != null && now >= start) return "LIVE"
        if (start != null) return "UPCOMING"
        // Without usable times, only an explicit "live" status counts as live.
        return if (status.equals("live", ignoreCase = true)) "LIVE" else "Time to be confirmed"
    }

    /** [name]'s initials for a logo placeholder (the live home's name for [toInitials]). */
    @JvmStatic
    fun initials(name: String): String = toInitials(name)

    /** [eventStatus] of an event card: its status, start and stop. */
    @JvmStatic
    fun eventStatus(event: LiveEventCard, now: Long): String =
        eventStatus(LiveEvent(id = event.eventId ?: event.name, status = event.status, startTime = event.startsAt, endTime = event.stopsAt), now)

    /** The games and events on now or still to come at [now], those on now first, then by start. */
    @JvmStatic
    fun currentEvents(now: Long, events: List<LiveEventCard>): List<LiveEventCard> =
        events
            .filter { listOf("LIVE", "UPCOMING").contains(eventStatus(it, now)) }
            .sortedWith(
                compareBy<LiveEventCard>(
                    { eventStatus(it, now) != "LIVE" },
                    { LiveEventTimes.parseTime(it.startsAt) ?: Long.MAX_VALUE },
                )
            )

    /** The lineup's entries whose channel is one of [favoriteIds], in lineup order. */
    @JvmStatic
    fun yourChannels(favoriteIds: Set<String>, lineup: List<ChannelEntry>): List<ChannelEntry> =
        lineup.filter { favoriteIds.contains(it.channel.id) }

    /** Saved entries with duplicate channel ids removed, keeping the first of each. */
    @JvmStatic
    fun distinctSaved(saved: List<SavedChannel>, lineup: List<*>): ArrayList<SavedChannel> {
        val seen = HashSet<Any?>()
        val result = ArrayList<SavedChannel>()
        for (entry in saved) {
            if (seen.add(entry.channel.id)) {
                result.add(entry)
            }
        }
        return result
    }

    /**
     * Drops [cachedSession] when it belongs to [sessionEpoch], or when [sessionEpoch]
     * is the locked epoch in [AppSettings].
     */
    fun invalidateCache(sessionEpoch: Long) {
        synchronized(this) {
            cachedSession?.let { session ->
                val current = session.sessionEpoch ==
                    sessionEpoch
                // The session is cleared when the epoch matches its own or the locked epoch.
                // Otherwise it is kept.
                when {
                    current -> cachedSession = null
                    AppSettings.lockedSessionEpoch ==
                        sessionEpoch -> cachedSession = null
                }
            }
        }
    }
}
