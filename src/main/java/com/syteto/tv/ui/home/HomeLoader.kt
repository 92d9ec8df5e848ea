/*
 * Loads the home screen rows for the view model by fetching with the stored validator, then
 * decides whether to reuse the rows on screen, paint the new ones, or schedule a later
 * cancelLoading call. A successful fetch goes through parsing, row building and a set of checks
 * before applyResult, the cursor update and the cache write. A failed fetch keeps painted rows, or
 * waits 1500 ms and fetches once more. The cursor, retryCount and uiState are shared with the rest
 * of the view model and are read and written here.
 */
package com.syteto.tv.ui.home

import androidx.lifecycle.viewModelScope
import com.syteto.tv.data.AnalyticsReporter
import com.syteto.tv.data.EventFeedHelper
import com.syteto.tv.data.writeTo
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Loads the home rows, revalidating with the stored validator and retrying once after a failed fetch. */
internal suspend fun HomeViewModel.loadHome() {
    try {
        // Read the validator before the IO switch so that the fetch uses the value current at call
        // time.
        val validator = cursor
        val hit = runCatching { withContext(Dispatchers.IO) { fetchHome(validator) } }

        if (hit.isSuccess) {
            val response = hit.getOrThrow()

            if (response.notModified) {
                val mem = uiState.value
                // The rows on screen are reused only if something is painted and, under
                // restriction, those rows were already verified as the kids variant.
                if (mem.rows.isNotEmpty() && (!restricted || mem.kidsVerified)) {
                    uiState.value = mem.copy(isLoading = false, error = null)
                    AnalyticsReporter.logHomeLoad(true, mem.rows.size, null, true)
                    return
                }
                cursor = null   // 304 without painted rows — next fetch must be full
                // This throw is outside runCatching, so it leaves loadHome; the finally block
                // still runs.
                throw IOException("Home validator had no painted representation")
            }

            val body = response.rawJson
                ?: throw IOException("Home 200 had no body")

            val envelope = playbackStore.parseHomeJson(org.json.JSONObject(body))

            val kids = envelope.kids
            // An existing continue row with items is carried over from the screen, because
            // buildHomeRows only sees the fetched rows.
            val continueRow = uiState.value.rows
                .firstOrNull { it.key == "continue" }
                ?.takeIf { it.items.isNotEmpty() }

            val built = buildHomeRows(envelope.rows)
            val rows = prependContinueRow(built, continueRow)

            // Copy the fields into locals so that the null checks below smart-cast and stay stable
            // across the suspending write.
            val store = repository
            val prof = profileId
            val did = deviceId

            // Paint only if the rows pass the wide-row check, match the restriction, and differ
            // from what is shown.
            if (hasEnoughWideRows(rows) &&
                (!restricted || kids) &&
                needsRefresh(uiState.value.rows, rows)
            ) {
                retryCount = 0
                applyResult(envelope, rows, false, EventFeedHelper.resolveNow(false, null))
                AnalyticsReporter.logHomeLoad(true, rows.size, null, false)
                // The new etag is stored only after applyResult, so a later not-modified reply
                // always has rows to fall back on.
                cursor = response.etag
                if (store != null && prof != null && did != null) {
                    // For example, profile "p1" with content language "en" gives the slot
                    // "p1|lang:en".
                    val slot = "$prof|lang:$contentLanguage"
                    val etag = response.etag
                    // A failed cache write is swallowed; the rows are already on screen.
                    runCatching { withContext(Dispatchers.IO) { store.writeTo(body, etag, slot, did) } }
                }
                updateContinueWatching(rows)
                return
            }

            // A restricted session got a body not marked kids, so nothing is painted and at most
            // three delayed cancelLoading calls are scheduled.
            if (restricted && !kids) {
                uiState.value = uiState.value.copy(isLoading = false)
                AnalyticsReporter.logHomeLoad(false, error = "kids_home_unverified")
                if (retryCount < 3) {
                    retryCount++
                    viewModelScope.launch {
                        delay(2500)
                        cancelLoading()
                    }
                }
                return
            }

            if (retryCount < 3) {
                // The rows failed a check, but an empty screen still gets them rather than staying
                // blank.
                if (uiState.value.rows.isEmpty()) {
                    applyResult(
                        data = envelope,
                        converted = rows,
                        fromCache = false,
                        cachedAtMs = EventFeedHelper.resolveNow(false, null)
                    )
                } else {
                    uiState.value = uiState.value.copy(isLoading = false)
                }
                AnalyticsReporter.logHomeLoad(true, rows.size, null, false)
                retryCount++
                viewModelScope.launch {
                    delay(2500)
                    cancelLoading()
                }
            } else {
                // After three retries only the spinner is cleared.
                uiState.value = uiState.value.copy(isLoading = false)
            }
            return
        }

        // Safe to unwrap, since isSuccess was false.
        val cacheMiss = hit.exceptionOrNull()!!
        // Rows already on screen: keep them and refresh in the background.
        val mem = uiState.value
        if (mem.rows.isNotEmpty()) {
            uiState.value = mem.copy(isLoading = false, error = null)
            AnalyticsReporter.logHomeLoad(false, error = cacheMiss.message)
            // Painted rows stay and the error is cleared, so the failure only shows in analytics.
            startRefreshIfIdle()
            return
        }

        // Nothing painted yet: retry once after a short pause.
        uiState.value = uiState.value.copy(isLoading = false, error = null)

        delay(1500)

        // Re-read the cursor, because the first attempt may have cleared it.
        val retryValidator = cursor
        val retry = runCatching { withContext(Dispatchers.IO) { fetchHome(retryValidator) } }

        if (retry.isSuccess) {
            val retryResponse = retry.getOrThrow()

            if (retryResponse.notModified) {
                val mem2 = uiState.value
                if (mem2.rows.isNotEmpty() && (!restricted || mem2.kidsVerified)) {
                    uiState.value = mem2.copy(isLoading = false, error = null)
                    AnalyticsReporter.logHomeLoad(true, mem2.rows.size, null, true)
                    return
                }
                cursor = null
                throw IOException("Home validator had no painted representation")
            }

            val body = retryResponse.rawJson ?: throw IOException("Home 200 had no body")
            val envelope = playbackStore.parseHomeJson(org.json.JSONObject(body))
            // Unlike the first attempt, the continue row is not prepended and retryCount is
            // untouched.
            val rows = buildHomeRows(envelope.rows)
            AnalyticsReporter.logHomeLoad(true, rows.size, null, false)

            val store = repository
            val prof = profileId
            val did = deviceId

            val kids = envelope.kids
            val shouldApply =
                hasEnoughWideRows(rows) &&
                        (!restricted || kids) &&
                        needsRefresh(uiState.value.rows, rows)

            if (shouldApply) {
                applyResult(envelope, rows, false, EventFeedHelper.resolveNow(false, null))
                cursor = retryResponse.etag

                if (store != null && prof != null && did != null) {
                    val slot = "$prof|lang:$contentLanguage"
                    val etag = retryResponse.etag
                    runCatching { withContext(Dispatchers.IO) { store.writeTo(body, etag, slot, did) } }
                }
            } else if (!restricted &&
                uiState.value.rows.isEmpty() &&
                needsRefresh(uiState.value.rows, rows)
            ) {
                // Fallback for unrestricted sessions: an empty screen takes the rows even if the
                // wide-row check failed.
                applyResult(envelope, rows, false, EventFeedHelper.resolveNow(false, null))
            }
            return
        }

        val retryErr = retry.exceptionOrNull()!!
        val next = uiState.value
        // Keep the existing rows alongside the error; otherwise start from a fresh state that
        // carries only the error.
        uiState.value = if (next.rows.isNotEmpty()) {
            next.copy(
                isLoading = false,
                error = retryErr.message ?: "Unable to refresh MIRA Player home"
            )
        } else {
            HomeUiState(isLoading = false, error = retryErr.message ?: "Unable to load MIRA Player home")
        }
        AnalyticsReporter.logHomeLoad(false, error = retryErr.message)
        startRefreshIfIdle()

    } finally {
        // Cleared on every exit, including thrown exceptions and cancellation.
        synchronized(loadGuard) { loadGuard.running = false }
    }
}
