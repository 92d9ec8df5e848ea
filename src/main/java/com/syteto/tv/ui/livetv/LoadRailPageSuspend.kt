/*
 * Loads the next page of one category's channels and merges it into the view model's state. The
 * page number comes from the snapshot old, and the fetch runs on the IO dispatcher. The result is
 * applied only while the state's generation still equals old's, so a reset made meanwhile discards
 * the response. A usable page clears loading, while a warming or empty page, or any other
 * exception, sets failed.
 */
package com.syteto.tv.ui.livetv

import com.syteto.tv.data.LiveChannelsPage
import com.syteto.tv.data.fetchChannelPage
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun LoadRailPageSuspend(viewModel: LiveTvViewModel2, old: CatalogueState) {
    try {
        // Fetch this category's next page.
        suspend fun fetch(): LiveChannelsPage {
            val category = old.category
            val nextPage = old.page + 1
            val contentType = viewModel.category
            val repository = viewModel.source.api
            return withContext(Dispatchers.IO) {
                repository.fetchChannelPage(category, contentType, true, nextPage, 120)
            }
        }

        var page = fetch()
        // A warming response, or an empty page that claims more exist, gets exactly one retry, and
        // the second result is used whatever it is.
        if (page.warming || (page.channels.isEmpty() && page.hasMore)) {
            // Retry once after a short delay.
            delay(350)
            page = fetch()
        }

        if (viewModel.state.value.generation != old.generation) {
            return
        }

        if (!page.warming && (page.channels.isNotEmpty() || !page.hasMore)) {
            // De-dupe on append.
            val merged = (old.channels + page.channels).distinct()
            viewModel.state.value = viewModel.state.value.copy(
                channels = merged,
                page = page.page,
                total = page.total,
                totalPages = page.totalPages,
                hasMore = page.hasMore,
                loading = false,
            )
            // After the first page, start loading the next one as well.
            if (old.page == 0 && page.hasMore) {
                viewModel.loadMore()
            }
        } else {
            viewModel.state.value = viewModel.state.value.copy(loading = false, failed = true)
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine still stops rather than being recorded as a
        // failed load.
        throw e
    } catch (e: Exception) {
        if (viewModel.state.value.generation == old.generation) {
            viewModel.state.value = viewModel.state.value.copy(loading = false, failed = true)
        }
    }
}
