/*
 * Loads a TV title's season summaries on the IO dispatcher into shared Compose state and keeps the
 * selected season valid against them; the loading flag is cleared on both exit paths.
 */
package com.syteto.tv.ui.detail

import androidx.compose.runtime.MutableState
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.SeasonSummary
import com.syteto.tv.data.fetchTitleDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun loadSeasons(tmdbId: Long?, seasonsLoading: MutableState<Boolean>, api: ApiClient, seasons: MutableState<List<SeasonSummary>>, selectedSeason: MutableState<Int>) {
    seasonsLoading.value = true
    // A null id, a thrown error or a 25-second timeout all leave an empty season list.
    val sd = if (tmdbId == null) null else withTimeoutOrNull(25_000L) { runCatching { withContext(Dispatchers.IO) { api.fetchTitleDetails("tv", tmdbId, false) } }.getOrNull() }
    seasons.value = sd?.seasons.orEmpty()
    // An empty list leaves the selected season unchanged.
    if (seasons.value.isNotEmpty()) {
        // Keep the current season if it exists, otherwise fall back to the first one.
        if (seasons.value.any { it.seasonNumber == selectedSeason.value }) { seasonsLoading.value = false; return }
        selectedSeason.value = seasons.value.first().seasonNumber
    }
    seasonsLoading.value = false
}
