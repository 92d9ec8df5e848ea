/*
 * Renders one guide row for a lazy list: given an index, it takes that channel, works out a
 * numeric channel key, looks up the channel's programmes and favourite status, and hands
 * everything to EpgProgramRow. The click and favourite callbacks are wrapped and remembered per
 * callback and channel, so recomposition reuses the same wrapper objects until either changes.
 */
package com.syteto.tv.ui.epg

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import com.syteto.tv.data.GuideChannel

internal class EpgItemRenderer(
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
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val channel: GuideChannel = items[index]
        val name: String? = channel.name
        val id: String = channel.id
        // The key prefers the channel name parsed as a number and falls back to the id; for
        // example name "News" with id "42" gives 42, and if neither parses the key is null and no
        // programmes are looked up.
        val channelId: Long? = name?.toLongOrNull() ?: id.toLongOrNull()
        val programs: List<GuideProgram>? = channelId?.let { key ->
            programsByChannel[key] ?: programsByChannel.entries.firstOrNull { entry -> entry.key == key }?.value
        }
        val favorited: Boolean = favoriteIds.contains(id)
        // The two wrappers differ only in their callback and last argument: 0 for the programme
        // click and 1 for the favourite toggle.
        val onClick = remember(onProgramClick, channel) {
            ProgramRowGuideChannelIndexFunction(onProgramClick, channel, 0)
        }
        val onFavorite = remember(onFavoriteToggle, channel) {
            ProgramRowGuideChannelIndexFunction(onFavoriteToggle, channel, 1)
        }
        // Only the row at index 0 is marked first; it receives the same shared focusRequester as
        // every other row.
        val isFirst: Boolean = (index == 0)
        EpgProgramRow(
            channel,
            favorited,
            onClick,
            programs,
            textColor,
            secondaryColor,
            cardWidth,
            focusColor,
            onFavorite,
            showFavorites,
            isFirst,
            focusRequester,
            expandedIds,
            onChannelAction,
            channelId
        )
    }
}
