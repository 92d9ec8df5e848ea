/*
 * Builds season-tab content for a lazy list from a list of SeasonSummary, with all tabs sharing
 * the selectedSeason state and one FocusRequester. Selecting a tab writes its seasonNumber into
 * selectedSeason, and recomposition then moves the selected flag and the focus requester to that
 * tab.
 */
package com.syteto.tv.ui.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import com.syteto.tv.data.SeasonSummary

class LazySeasonItemContent(
    private val items: List<SeasonSummary>,
    private val selectedSeason: MutableState<Int>,
    private val firstSeasonFocus: FocusRequester,
) {
    /** Season tab for the entry at an index; only the selected tab carries [firstSeasonFocus]. */
    val content: @Composable LazyItemScope.(index: Int) -> Unit = { index ->
        val season = items[index]
        val selected = season.seasonNumber == selectedSeason.value
        SeasonTabs(
            season = season,
            selected = selected,
            onSelect = { selectedSeason.value = season.seasonNumber },
            modifier = if (selected) Modifier.focusRequester(firstSeasonFocus) else Modifier,
        )
    }
}
