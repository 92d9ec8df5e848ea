package com.syteto.tv.ui.detail

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.syteto.tv.data.SeasonSummary

/**
 * Scrolls the season list to the selected season (the first one when it is not in the list)
 * and moves focus to the selected season tab.
 */
suspend fun SeasonScrollEffect(
    seasonsLoading: MutableState<Boolean>,
    seasons: MutableState<kotlin.collections.List<SeasonSummary>>,
    selectedSeason: MutableState<Int>,
    seasonListState: LazyListState,
    firstSeasonFocus: FocusRequester,
) {
    // Nothing to do while loading or with no seasons.
    if (seasonsLoading.value) return
    if (seasons.value.isEmpty()) return
    // A selected number not in the list falls back to index 0; selecting 5 among seasons 1–3
    // scrolls to the first.
    val idx = seasons.value.indexOfFirst { it.seasonNumber == selectedSeason.value }.takeIf { it >= 0 } ?: 0
    // Each step is wrapped separately, so a failed scroll still lets focus be requested.
    runCatching { seasonListState.scrollToItem(idx) }
    runCatching { firstSeasonFocus.requestFocus() }
}
