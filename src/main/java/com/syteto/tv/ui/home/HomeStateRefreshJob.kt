/*
 * Waits waitMs and then PinnedIdentityState.awaitUnpinned, then recomputes the home rows and
 * heroes from the current ui state through EventFeedHelper.buildFeed, publishes the result and
 * passes it to scheduleRefresh.
 */
package com.syteto.tv.ui.home

import com.syteto.tv.data.EventFeedHelper
import com.syteto.tv.data.HomeResponse
import com.syteto.tv.data.PinnedIdentityState
import kotlinx.coroutines.delay

suspend fun HomeViewModel.homeStateRefreshJob(
    waitMs: Long,
    home: HomeResponse,
) {
    delay(waitMs)
    PinnedIdentityState.awaitUnpinned()
    // Read only after both waits, so the rebuild starts from the state as it is now rather than at
    // launch.
    val previousState = uiState.value
    // Rebuilt from the current state; only the tag comes from the fetched home.
    val currentResponse = HomeResponse(
        previousState.rows,
        previousState.personalized,
        previousState.liveEventHero,
        previousState.liveEventHero,
        previousState.hero,
        home.etag,
        false,
        false,
    )
    val nowMs = System.currentTimeMillis()
    val timed = EventFeedHelper.buildFeed(
        response = currentResponse,
        rows = previousState.rows,
        stripLiveRows = restricted,
        now = nowMs,
        serverNowMs = previousState.homeCachedAtMs,
    )
    // The hero falls back from the feed's movie hero to findFeaturedItem over the new rows, then
    // to the old hero; when restricted is set, the live event hero is always null.
    val nextState = previousState.copy(
        rows = timed.rows,
        hero = timed.movieHero ?: findFeaturedItem(timed.rows) ?: previousState.hero,
        liveEventHero = if (restricted) null else timed.liveEventHero,
    )
    uiState.value = nextState
    scheduleRefresh(timed, previousState.homeCachedAtMs)
}
