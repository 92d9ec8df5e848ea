// O3 stand-in for `androidx.compose.foundation.text.input.internal.c_2`: one of the app's kind-switch
// lambdas that R8 moved into a library package (its body is not in the tree). Kind 4 is
// StateCollector's collector: each state of LiveTvViewModel3's pager (a page of the selected
// category) becomes the channel list's channels and paging state. No other kind is called.
package androidx.compose.foundation.text.input.internal

import com.syteto.tv.ui.livetv.CatalogueState
import com.syteto.tv.ui.livetv.LiveTvViewModel3
import kotlinx.coroutines.flow.FlowCollector

class c_2(private val owner: Any?, private val kind: Int) : FlowCollector<CatalogueState> {
    override suspend fun emit(value: CatalogueState) {
        val viewModel = owner as LiveTvViewModel3
        val current = viewModel.uiState.value
        // The pager pages "All Channels" as the blank category; a page of another category is stale.
        val selected = if (current.selectedCategory == "\u25b8 All Channels") "" else current.selectedCategory
        if (value.category != selected) return
        viewModel.uiState.value = current.copy(
            channels = value.channels,
            totalChannelCount = value.total,
            page = value.page,
            totalPages = value.totalPages,
            hasMore = value.hasMore,
            isLoadingChannels = value.loading && value.channels.isEmpty(),
            channelLoadError = value.failed,
        )
    }
}
