/*
 * Loads browse rows for one media type into Compose state. It first marks loading, then fetches on
 * the IO dispatcher under a 25-second timeout. The first response goes to PageLoader.loadPages,
 * together with a retry fetch, callbacks and a random source. The page-load result is logged, then
 * applied to rows, the cache and the error text. Rows already on screen are kept through a
 * refresh: loading and error messages only change when there were no rows before. Fetch or page
 * failures are reduced to a short reason string for logging.
 */
package com.syteto.tv.ui.browse

import androidx.compose.runtime.MutableState
import com.syteto.tv.CamQualityToggleAction
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.browseFetch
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
     * Logs only when the response is missing or has zero rows. The error is "warming_retry_failed"
     * for null and "warming_retry" for an empty row list.
     */
    fun warmSection(section: String, index: Int, response: HomeResponse?) {
        val size = response?.rows?.size ?: 0
        if (size == 0)
            ClientLogger.logBrowseLoad(
                success = false,
                count = 0,
                section = section,
                error = if (response == null) "warming_retry_failed" else "warming_retry"
            )
    }

    fun beginWarming(
        warmingLine: MutableState<String?>,
        browseLoading: MutableState<Boolean>,
        browseError: MutableState<String?>,
        index: Int,
    ) {
        // Shows the warming message, turns loading on and clears any previous error.
        warmingLine.value = "Getting your shows ready\u2026"
        browseLoading.value = true
        browseError.value = null
    }

    suspend fun load(
        mediaType: String,
        languageAccountKey: String,
        profileKey: String,
        rows: MutableState<List<com.syteto.tv.data.HomeRow>>,
        browseLoading: MutableState<Boolean>,
        browseError: MutableState<String?>,
        warmingLine: MutableState<String?>,
        api: ApiClient,
    ) {
        // With rows already shown, the old list stays visible during the refresh, and no spinner
        // or error replaces it.
        val hadRows = rows.value.isNotEmpty()
        if (!hadRows) {
            browseLoading.value = true
            browseError.value = null
        }
        warmingLine.value = null
        // A null result means the first request timed out.
        val fetched =
            withTimeoutOrNull(25000L) {
                // A failure is wrapped in a Result so it can be told apart from the null that the
                // timeout returns.
                try {
                    Result.success(withContext(Dispatchers.IO) { api.browseFetch(mediaType) })
                } catch (cancelled: CancellationException) {
                    // Withholding cancellation from the Result lets the timeout's cancellation
                    // reach withTimeoutOrNull, so the call yields null, and lets a cancelled
                    // caller stop.
                    throw cancelled
                } catch (failure: Throwable) {
                    Result.failure(failure)
                }
            }
        var error: Throwable? =
            when {
                // A timed-out first fetch becomes a TimeoutException, which the reason mapping
                // below logs as "timeout".
                fetched == null -> TimeoutException("browse")
                fetched.isFailure -> fetched.exceptionOrNull()
                else -> null
            }
        if (error == null) {
            // The retry lambda returns null when it times out. Unlike the first fetch, it does not
            // wrap its exceptions.
            val pageLoad = PageLoader.loadPages(
                fetched!!.getOrThrow(),
                hadRows,
                suspend {
                    withTimeoutOrNull(25000L) {
                        withContext(Dispatchers.IO) { api.browseFetch(mediaType) }
                    }
                },
                CamQualityToggleAction(warmingLine, 1, browseLoading, browseError) as (Int) -> Unit,
                BrowseActionFunction(mediaType, 0) as (Int, HomeResponse?) -> Unit,
                Random.Default,
                DelayAction()::invoke,
                coil.f_2(6) as () -> Long,
            )
            // Any warming message set during paging is cleared before the result is shown.
            warmingLine.value = null
            when (pageLoad) {
                is RowsState ->
                    ClientLogger.logBrowseLoad(mediaType, true, pageLoad.rows.size)
                is BrowseEmptyState ->
                    if (pageLoad.afterWarming)
                        ClientLogger.logBrowseLoad(mediaType, false, 0, "warming_ended_empty")
                    else
                        ClientLogger.logBrowseLoad(mediaType, true, 0)
                is BrowseStillWarmingState ->
                    ClientLogger.logBrowseLoad(
                        success = false,
                        count = 0,
                        section = mediaType,
                        error = if (pageLoad.deadline) "warming_deadline"
                        else "warming_bounded_exit",
                    )
                is FailedState -> Unit
            }
            when (pageLoad) {
                is RowsState -> {
                    // Only a RowsState result replaces the rows and writes them to the cache,
                    // keyed by language account, profile and media type.
                    rows.value = pageLoad.rows as List<com.syteto.tv.data.HomeRow>
                    MediaListCache.putCachedList(
                        languageAccountKey, profileKey, mediaType, rows.value)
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
        // Runs for a timeout, a failed first fetch or a FailedState.
        error?.let { failure ->
            if (!hadRows)
                browseError.value = "Couldn't load this right now. Press OK to try again."
            val reason =
                when {
                    // SocketTimeoutException is itself an IOException, so this check must come
                    // before the IOException branch.
                    failure is java.net.SocketTimeoutException ||
                        failure is TimeoutException -> "timeout"
                    failure is java.io.IOException -> {
                        val msg = failure.message ?: ""
                        // Group 1 of a pattern match is appended to "http_"; a message with no
                        // match, or a null message, gives "network".
                        HttpErrors.httpStatusPattern.find(msg)?.let { "http_" + it.groups[1]?.value } ?: "network"
                    }
                    else -> "parse"
                }
            ClientLogger.logBrowseLoad(mediaType, false, error = reason)
        }
        // Reached on every normal exit, so the loading flag is cleared after success, empty
        // results and failures alike.
        browseLoading.value = false
    }
}
