package com.syteto.tv.ui.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.ClientLogger
import com.syteto.tv.data.FeedbackReports
import com.syteto.tv.data.SubmitBugReport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Everything "Send" does once the detail is entered:
 * flushes the client log, fetches the recent log ids, submits the structured report, enqueues one
 * `bug_report_submit` event, then flips to the confirmation state by setting [sentId].
 * Any failure clears [sending] and sets [sendError] - the dialog stays open with a retry path.
 */
internal suspend fun submitReport(
    api: ApiClient,
    surfaces: List<Pair<String, String>>,
    surfaceIdx: Int,
    categories: List<Pair<String, String>>,
    categoryIdx: Int,
    severities: List<Pair<String, String>>,
    severityIdx: Int,
    detail: String,
    titleRef: String?,
    tmdbRef: String?,
    channelRef: String?,
    email: MutableState<TextFieldValue>,
    sentId: MutableState<Int?>,
    sending: MutableState<Boolean>,
    sendError: MutableState<String?>,
) {
    try {
        // Flushing first lets the log ids fetched next include lines written just before Send was
        // pressed.
        ClientLogger.flushNow()
        val logIds = withContext(Dispatchers.IO) { ClientLogger.fetchRecentLogIds(api) }
        val body = FeedbackReports.buildFeedbackJson(
            surface = surfaces[surfaceIdx].second,
            category = categories[categoryIdx].second,
            severity = severities[severityIdx].second,
            detail = detail,
            titleRef = titleRef,
            tmdbRef = tmdbRef,
            channelRef = channelRef,
            contactEmail = email.value.text.trim(),
            recentLogIds = logIds,
        )
        // If this throws, the event below is never enqueued and sentId stays null, so the catch
        // keeps the form open.
        val result = withContext(Dispatchers.IO) { SubmitBugReport(api, body)() }
        // The event records 0 when the server returned no id, while sentId below falls back to -1
        // instead.
        ClientLogger.enqueueEvent(
            "bug_report_submit", "info", ClientLogger.toJson(
                mapOf(
                    "report_id" to (result.id ?: 0),
                    "surface" to surfaces[surfaceIdx].second,
                    "category" to categories[categoryIdx].second,
                ),
            ),
        )
        // A missing id still counts as sent; -1 stands in for the number.
        sentId.value = result.id ?: -1
    } catch (e: Throwable) {
        // Only the failure path resets sending; on success the confirmation replaces the form and
        // its button.
        sending.value = false
        sendError.value = "Couldn't send - check your connection and try again."
    }
}
