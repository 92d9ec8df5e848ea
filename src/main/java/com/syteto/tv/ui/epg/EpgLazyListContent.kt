/*
 * Supplies the content lambda for the guide's lazy list: when invoked on a LazyListScope it
 * registers one item per channel, with item keys from LazyRowItemsBuilder and item content from an
 * EpgItemRenderer. All thirteen constructor values are forwarded unchanged to the renderer, so the
 * list and each row see the same channels, favourites, colours, callbacks and programme map.
 */
package com.syteto.tv.ui.epg

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.focus.FocusRequester
import com.syteto.tv.data.GuideChannel
import com.syteto.tv.ui.detail.LazyRowItemsBuilder

internal class EpgLazyListContent(
    private val items: List<GuideChannel>,
    private val favoriteIds: Set<String>,
    private val onProgramClick: (GuideChannel) -> Unit,
    private val textColor: Long,
    private val secondaryColor: Long,
    private val cardWidth: Float,
    private val focusColor: Long,
    private val onFavoriteToggle: (GuideChannel) -> Unit,
    private val showFavorites: Boolean,
    private val focusRequester: FocusRequester,
    private val expandedIds: Set<String>,
    private val onChannelAction: (Long, String, String, Long) -> Unit,
    private val programsByChannel: Map<Long, List<GuideProgram>>
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        scope.run {
            // The count and the renderer use the same list, so each index the list passes, from 0
            // to size minus one, matches the renderer's lookup.
            val count = items.size
            // The key function is built from the same channel list as the rows.
            val keys = LazyRowItemsBuilder(2, items)
            val builder = EpgItemRenderer(
                items = items,
                favoriteIds = favoriteIds,
                onProgramClick = onProgramClick,
                textColor = textColor,
                secondaryColor = secondaryColor,
                cardWidth = cardWidth,
                focusColor = focusColor,
                onFavoriteToggle = onFavoriteToggle,
                showFavorites = showFavorites,
                focusRequester = focusRequester,
                expandedIds = expandedIds,
                onChannelAction = onChannelAction,
                programsByChannel = programsByChannel
            )
            items(count = count, key = keys, itemContent = builder)
        }
    }
}
