/*
 * Runs searchYoutube on the IO dispatcher and stores its list in searchResults. It then clears
 * searching; any exception thrown by the search becomes an empty list.
 */
package com.syteto.tv.ui.online

import androidx.compose.runtime.MutableState
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.searchYoutube
import com.syteto.tv.data.YoutubeVideo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SearchQueryLoader(
    api: ApiClient,
    normalized: String,
    searchResults: MutableState<List<YoutubeVideo>?>,
    searching: MutableState<Boolean>
) {
    // A failed search shows an empty result list.
    val results = runCatching {
        withContext(Dispatchers.IO) { api.searchYoutube(normalized) }
    }.getOrDefault(emptyList())
    // Results are set before searching is cleared, so the list is already in place when the
    // loading check stops applying.
    searchResults.value = results
    searching.value = false
}
