package com.syteto.tv.ui.browse

import androidx.compose.runtime.MutableState
import com.syteto.tv.CamQualityToggleAction
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.BrowseFetch
import com.syteto.tv.data.ClientLogger
import com.syteto.tv.data.HomeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import kotlin.random.Random

object BrowseLoadCoroutine {
    /**
     * Logs only when there are no rows. A null response and an empty one get different reasons.
     */
    fun warmSection(section: String, index: Int, response: HomeResponse?) {
        val size = response?.rows?.size ?: 0
        if (size == 0)
            ClientLogger.logBrowseLoad(
                false,
                0,
                section,
                if (response == null) "warming_retry_failed" else "warming_retry"
            )
    }

    fun beginWarming(
        warmingLine: MutableState<String?>,
        browseLoading: MutableState<Boolean>,
        browseError: MutableState<String?>,
        index: Int,
    ) {
        warmingLine.value = "Getting your shows ready\u2026"
        browseLoading.value = true
        browseError.value = null
    }

    suspend fun load(
        mediaType: String,
        languageAccountKey: String,
        profileKey: String,
        rows: MutableState<List<*>>,
        browseLoading: MutableState<Boolean>,
        browseError: MutableState<String?>,
        warmingLine: MutableState<String?>,
        api: ApiClient,
    ) {
        // If rows are already on screen, the spinner and error text are left alone, and later
        // errors keep those rows visible.
        val hadRows = rows.value.isNotEmpty()
        if (!hadRows) {
            browseLoading.value = true
            browseError.value = null
        }
        warmingLine.value = null
        // A null result means the first request timed out.
        val fetched =
            withTimeoutOrNull(25000L) {
                try {
                    Result.success(withContext(Dispatchers.IO) { BrowseFetch(api, mediaType) })
                } catch (cancelled: CancellationException) {
                    throw cancelled
                } catch (failure: Throwable) {
                    Result.failure(failure)
                }
            }
        var error: Throwable? =
            when {
                // A timed-out first request becomes a TimeoutException, which is later logged as
                // "timeout".
                fetched == null -> TimeoutException("browse")
                fetched.isFailure -> fetched.exceptionOrNull()
                else -> null
            }
        if (error == null) {
            val pageLoad = PageLoader.loadPages(
                fetched!!.getOrThrow(),
                hadRows,
                suspend {
                    // Each further fetch gets its own 25-second limit and yields null when it runs
                    // out.
                    withTimeoutOrNull(25000L) {
                        withContext(Dispatchers.IO) { BrowseFetch(api, mediaType) }
                    }
                },
                CamQualityToggleAction(warmingLine, 1, browseLoading, browseError),
                BrowseActionFunction(mediaType, 0),
                Random.Default,
                DelayAction(null),
                coil.f_2(6),
            )
            // The warming line is cleared whatever PageLoader returns.
            warmingLine.value = null
            when (pageLoad) {
                is RowsState ->
                    ClientLogger.logBrowseResult(mediaType, true, pageLoad.rows.size)
                is BrowseEmptyState ->
                    if (pageLoad.afterWarming)
                        ClientLogger.logBrowseLoad(false, 0, mediaType, "warming_ended_empty")
                    else
                        ClientLogger.logBrowseResult(mediaType, true, 0)
                is BrowseStillWarmingState ->
                    ClientLogger.logBrowseLoad(
                        false,
                        0,
                        mediaType,
                        if (pageLoad.deadline) "warming_deadline"
                        else "warming_bounded_exit",
                    )
                is FailedState -> Unit
            }
            // FailedState only copies its error here, so paging failures share the error handling
            // below with first-request failures.
            when (pageLoad) {
                is RowsState -> {
                    rows.value = pageLoad.rows
                    MediaListCache.putCachedList(
                        languageAccountKey, profileKey, mediaType, pageLoad.rows)
                    browseError.value = null
                }
                is BrowseEmptyState ->
                    browseError.value =
                        if (hadRows) null
                        else "Nothing here yet - check your connection and try again."
                is BrowseStillWarmingState ->
                    browseError.value =
                        if (hadRows) null
                        else "Still getting your shows ready \u2014 try again in a moment"
                is FailedState -> error = pageLoad.error
            }
        }
        // Reached after a first-request failure or timeout, or after a FailedState from paging.
        error?.let { failure ->
            if (!hadRows)
                browseError.value = "Couldn't load this right now. Press OK to try again."
            val reason =
                when {
                    // SocketTimeoutException is itself an IOException, so it must be tested before
                    // the IOException branch or it would be logged as a network error. Anything
                    // that is not an IOException is reported as "parse".
                    failure is java.net.SocketTimeoutException ||
                        failure is TimeoutException -> "timeout"
                    failure is java.io.IOException -> {
                        val msg = failure.message ?: ""
                        httpStatusPattern.find(msg)?.let { "http_" + it.groups[1] } ?: "network"
                    }
                    else -> "parse"
                }
            ClientLogger.logBrowseResult(mediaType, false, reason = reason)
        }
        // Runs on every normal return, success or failure. It does not run if the coroutine is
        // cancelled.
        browseLoading.value = false
    }
}
