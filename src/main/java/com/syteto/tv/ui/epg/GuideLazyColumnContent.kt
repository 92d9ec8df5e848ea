/*
 * Fills a lazy list with the guide's channel rows, then optionally a block of three header items
 * and a single retry item. The constructor arguments are passed unchanged to the item content
 * objects.
 */
package com.syteto.tv.ui.epg

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.o0
import androidx.compose.runtime.p0_2
import com.syteto.tv.ui.detail.LazyRowItemsBuilder
import com.syteto.tv.ui.livetv.LiveTvState2
import com.syteto.tv.ui.livetv.LiveTvViewModel2

class GuideLazyColumnContent(
    private val items: List<Any>,
    private val showHeader: Boolean,
    private val showRetry: Boolean,
    private val viewModel: LiveTvState2,
    private val focusRequester: androidx.compose.ui.focus.C_2,
    private val onRetry: LiveTvViewModel2,
    private val seed: Long,
    private val onFocus: Function1<*, *>,
    private val focusedChannel: o0,
    private val focusedProgramme: o0,
    private val expanded: p0_2<*>
) : (LazyListScope) -> Unit {

    override fun invoke(lazyScope: LazyListScope) {
        // Adds one item per entry in items. Both the key and the content objects are built from
        // that same list.
        lazyScope.items(
            count = items.size,
            key = LazyRowItemsBuilder(3, items),
            itemContent = ChannelListItemsContent(
                items,
                viewModel,
                showHeader,
                focusRequester,
                onRetry,
                seed,
                onFocus,
                focusedChannel,
                focusedProgramme,
                expanded
            )
        )
        // These three items come after every channel row, because a lazy list shows items in the
        // order they are added.
        if (showHeader) {
            lazyScope.items(
                count = 3,
                key = LazyRowItemsBuilder(4, items),
                itemContent = EpgHeaderHolder.HEADER_LAMBDA
            )
        }
        // The fixed key guide_retry is added at most once per call, since lazy list keys must be
        // unique.
        if (showRetry) {
            lazyScope.item(
                key = "guide_retry",
                content = GuideRetryItem(onRetry, 0)
            )
        }
    }
}
