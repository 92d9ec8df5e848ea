package com.syteto.tv.ui.detail

import androidx.compose.runtime.MutableState
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.EpisodeProgressItem
import com.syteto.tv.data.seriesProgressFetch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Clears [progressRows], then loads the rows for [tmdbId]; a failure leaves the list empty. */
suspend fun ProgressRowsLoader(
    tmdbId: Long?,
    progressRows: MutableState<List<EpisodeProgressItem>>,
    api: ApiClient,
) {
    // The list is cleared before the null check, so a missing id also leaves it empty.
    progressRows.value = emptyList()
    val id = tmdbId ?: return
    // Any thrown failure becomes an empty list and is not propagated.
    val fetched = runCatching {
        withContext(Dispatchers.IO) {
            seriesProgressFetch(api, id)
        }
    }.getOrDefault(emptyList())
    progressRows.value = fetched
}
