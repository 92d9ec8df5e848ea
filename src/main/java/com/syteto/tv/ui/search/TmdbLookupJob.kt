/*
 * Records interest in an item off the main thread. It builds a SearchInterestPoster from the
 * results lock, the tmdb id, the item's media type and the query, and posts it on Dispatchers.IO.
 */
package com.syteto.tv.ui.search

import com.syteto.tv.data.SearchInterestPoster
import com.syteto.tv.data.HomeItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Best-effort TMDB lookup for an item; runs on IO and swallows failures.
 */
@Suppress("UNUSED_VALUE")
internal class TmdbLookupJob(private val viewModel: SearchViewModel2, private val tmdb: Long?, private val item: HomeItem, private val query: String) {
        suspend fun invoke(scope: CoroutineScope) {
        // Every exception is discarded here, cancellation included.
        runCatching {
            withContext(Dispatchers.IO) {
                SearchInterestPoster(viewModel.resultsLock, tmdb, item.mediaType, query).post()
            }
        }
    }
}
