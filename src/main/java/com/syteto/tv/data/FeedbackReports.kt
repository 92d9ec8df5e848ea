package com.syteto.tv.data

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONArray
import org.json.JSONObject

/** Feedback/bug report options and request body building. */
object FeedbackReports {
    /** Where in the app the problem occurred. (label, code) */
    val surfaces: List<Pair<String, String>> = listOf(
        "Home" to "home",
        "Browsing / a category" to "browse",
        "A movie or show page" to "detail",
        "The video player" to "player",
        "Live TV / the guide" to "live_tv",
        "Search" to "search",
        "Discover" to "discover",
        "My Stuff (watchlist / continue)" to "my_stuff",
        "Settings" to "settings",
        "Sign in / my account" to "auth",
        "My Sources" to "sources",
        "Multi View" to "multiview",
        "Something else" to "other",
    )

    /** What kind of issue it is. (label, code) */
    val categories: List<Pair<String, String>> = listOf(
        "Won't play / black screen" to "source_not_found",
        "Buffering or stalling" to "buffering",
        "No audio / bad audio" to "audio",
        "Picture quality or artifacts" to "video_quality",
        "App crashed closed" to "crash",
        "App frozen / buttons slow" to "freeze",
        "Guide or channel list wrong" to "guide_epg",
        "Search finds nothing / wrong" to "search_broken",
        "Can't sign in" to "login_account",
        "Subscription / billing" to "checkout_billing",
        "Remote / D-pad focus jumps around" to "ui_focus",
        "Subtitles" to "subtitle",
        "Wrong title / artwork / episode" to "content_wrong",
        "Something else" to "other",
    )

    /** How broken is it. (label, code) */
    val severities: List<Pair<String, String>> = listOf(
        "Crashes or completely broken - I can't use it" to "crash",
        "Blocks me - I can't do the thing I wanted" to "blocks_use",
        "Annoying - I can still use it" to "annoyance",
        "Small / cosmetic" to "cosmetic",
    )

    /** Build the feedback request body as a JSON string. Text fields are trimmed and
     *  truncated; the optional reference fields and [contactEmail] are omitted when
     *  null or blank. occurred_at is the current time in UTC. recent_log_ids is added
     *  only when [recentLogIds] is non-empty. */
    fun buildFeedbackJson(
        surface: String,
        category: String,
        severity: String,
        detail: String,
        titleRef: String?,
        tmdbRef: String?,
        channelRef: String?,
        contactEmail: String?,
        recentLogIds: List<String>,
    ): String {
        // surface, category and severity are sent as given and are not checked against the lists
        // above. Only detail is trimmed and capped at 4000 characters.
        val json = JSONObject()
            .put("surface", surface)
            .put("category", category)
            .put("severity", severity)
            .put("detail", detail.trim().take(4000))
        // Blank references are left out rather than sent as empty strings. Each kept value is
        // trimmed before it is capped.
        if (!titleRef.isNullOrBlank()) json.put("title_ref", titleRef.trim().take(200))
        // The tmdb reference is capped at 24 characters, which is much tighter than the other
        // references.
        if (!tmdbRef.isNullOrBlank()) json.put("tmdb_ref", tmdbRef.trim().take(24))
        if (!channelRef.isNullOrBlank()) json.put("channel_ref", channelRef.trim().take(200))
        if (!contactEmail.isNullOrBlank()) {
            json.put("contact_email", contactEmail.trim().take(254))
        }
        json.put("occurred_at", isoOffsetNow())
        // The serialized body is parsed again only to append recent_log_ids. With no ids it is
        // returned as is.
        val body = json.toString()
        if (recentLogIds.isEmpty()) return body
        return JSONObject(body).put("recent_log_ids", JSONArray(recentLogIds)).toString()
    }

    /** Now as ISO-8601 in UTC, with a millisecond fraction unless the
     *  milliseconds are zero. */
    private fun isoOffsetNow(): String {
        // SimpleDateFormat is not thread-safe, so each call builds its own instance. Locale.US
        // keeps the digits ASCII on any device locale.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        // Without UTC the fields would follow the device zone while the suffix still says Z.
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        val now = System.currentTimeMillis()
        // The pattern has no fraction, so milliseconds are appended by hand below.
        val base = sdf.format(Date(now))
        // Emit no fractional part when the ms are 0.
        val ms = now.mod(1000L)
        // For example, ms = 7 pads to ".007Z", and a time exactly on a second gives "...:ssZ".
        return if (ms == 0L) "${base}Z" else "$base.${ms.toString().padStart(3, '0')}Z"
    }
}
