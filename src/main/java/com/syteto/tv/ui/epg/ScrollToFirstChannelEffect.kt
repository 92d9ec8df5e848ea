package com.syteto.tv.ui.epg

import com.syteto.tv.data.GuideChannel
import com.syteto.tv.ui.browse.BrowseRowMapper
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.coroutineContext

class ScrollToFirstChannelEffect(
    private val channels: List<GuideChannel>,
    private val listState: androidx.compose.foundation.lazy.L_2,
    private val firstCell: androidx.compose.ui.focus.C_2,
    private val headerFocus: androidx.compose.ui.focus.C_2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Skipping the scroll when the list is empty keeps index 0 from being requested on an
        // empty list.
        if (channels.isNotEmpty()) {
            androidx.compose.foundation.lazy.L_2.j(listState, 0)
        }
        // Wait one frame before moving focus
        androidx.compose.runtime.b_2.t(coroutineContext).y(BrowseRowMapper(27))
        // Any exception from the focus request is dropped, so the effect still completes. With no
        // channels, headerFocus is the target.
        runCatching {
            androidx.compose.ui.focus.C_2.b(if (channels.isEmpty()) headerFocus else firstCell)
        }
    }
}
