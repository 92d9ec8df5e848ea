package com.syteto.tv.ui.livetv

import com.syteto.tv.data.LiveChannelsPage
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private suspend fun loadRailPageSuspend(viewModel: LiveTvViewModel2, old: LiveTvState2) {
    try {
        // Fetch this category's next page.
        suspend fun fetch(): LiveChannelsPage {
            val category = old.category
            val nextPage = old.page + 1
            val contentType = viewModel.category
            val repository = viewModel.source.apiBase
            return withContext(Dispatchers.IO) {
                repository.fetchChannelPage(category, contentType, true, nextPage, 120)
            }
        }

        var page = fetch()
        // A warming page, or an empty one that still claims more, gets one retry after 350 ms.
        if (page.warming || (page.channels.isEmpty() && page.hasMore)) {
            // Retry once after a short delay.
            delay(350)
            page = fetch()
        }

        // Drop the result if the catalogue changed meanwhile, so a stale fetch never overwrites
        // newer state.
        if (viewModel._state.value.currentCatalogueGeneration != old.currentCatalogueGeneration) {
            return
        }

        // Still warming or empty-with-more after the retry marks the rail failed.
        if (!page.warming && (page.channels.isNotEmpty() || !page.hasMore)) {
            // De-dupe on append.
            val merged = (old.categoryChannels + page.channels).distinct()
            viewModel._state.value = viewModel._state.value.copy(
                categoryChannels = merged,
                page = page.page,
                total = page.total,
                totalPages = page.totalPages,
                hasNextPage = page.hasMore,
                isLoadingRailPage = false,
            )
            // After the first page, start loading the next one as well.
            if (old.page == 0 && page.hasMore) {
                viewModel.loadMore()
            }
        } else {
            viewModel._state.value = viewModel._state.value.copy(isLoadingRailPage = false, railFailed = true)
        }
    } catch (e: CancellationException) {
        // Rethrown so cancellation is not recorded as a rail failure.
        throw e
    } catch (e: Exception) {
        if (viewModel._state.value.currentCatalogueGeneration == old.currentCatalogueGeneration) {
            viewModel._state.value = viewModel._state.value.copy(isLoadingRailPage = false, railFailed = true)
        }
    }
}
