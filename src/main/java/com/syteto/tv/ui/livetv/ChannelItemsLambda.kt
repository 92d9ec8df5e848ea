/*
 * Renders one live channel entry for the slot index given in p2, with the composer in p3 and
 * change flags in p4. When the flags and composer.C() allow, it only calls composer.S(). Otherwise
 * it picks the channel and builds three callbacks. Each callback is read from composer.M() and
 * rebuilt through composer.j0 only when its inputs changed or the read value equals empty. The
 * entry modifier comes from EpgUi.liveChannelItem, and CategoryEntryRow receives the channel, the
 * callbacks and that modifier.
 */
package com.syteto.tv.ui.livetv

import com.syteto.tv.data.LiveChannel
import com.syteto.tv.ui.browse.BrowseGridCallback
import com.syteto.tv.ui.epg.EpgActionThunk
import modifiers.EpgUi

class ChannelItemsLambda(
    val channels: List<LiveChannel>,
    val viewModel: LiveTvState2,
    val showUpNext: Boolean,
    val searchOpen: Boolean,
    val liveTabRequester: androidx.compose.ui.focus.C_2,
    val onSelect: () -> Unit,
    val onFavourite: (LiveChannel) -> Unit,
    val favouritesOnly: Boolean,
    val favouriteIds: Set<String>,
    val onReminder: (LiveChannel) -> Unit,
    val focusedChannel: androidx.compose.runtime.p0_2<Int>,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    override operator fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ): Any? {
        val index = (p2 as Number).toInt()
        val rawComposer = p3 as androidx.compose.runtime.n_2
        val composer = rawComposer as androidx.compose.runtime.u_2
        var changed = (p4 as Number).toInt()
        if (changed and 0x30 == 0) {
            // When bits 0x30 are clear, the index bit is filled in: 32 when composer.e(index) is
            // true, else 16.
            changed = changed or if (composer.e(index)) 32 else 16
        }
        // Skipping needs bits 0x80 and 0x10 set and bit 0x01 clear: changed 0x90 masks to 0x90 and
        // skips if composer.C() is true, while 0xA0 masks to 0x80 and renders.
        if (changed and 0x91 == 0x90 && composer.C()) {
            composer.S()
        } else {
            val channel = channels.get(index)
            // The string passed with the base modifier is "live_channel_" plus the id, so id 42
            // gives "live_channel_42".
            val modifier = androidx.compose.ui.platform.J1_2.n(
                androidx.compose.ui.p_2.a,
                "live_channel_" + channel.id
            )
            val itemCount = channels.size
            val showUpNext = this.showUpNext && !this.searchOpen
            // Only the first slot receives liveTabRequester; every other slot passes null.
            val focusRequester = if (index == 0) liveTabRequester else null
            composer.Y(-508681525)
            // True only when the index bit is 32 rather than 16; otherwise the focus callback is
            // rebuilt only if the read value equals empty.
            val indexChanged = changed and 0x70 == 32
            var onFocus = composer.M()
            val empty = androidx.compose.runtime.m_2.a
            if (indexChanged || onFocus == empty) {
                onFocus = BrowseGridCallback(index, focusedChannel, 1)
                composer.j0(onFocus)
            }
            composer.p(false)
            // The flags argument keeps changed shifted left by 6 and masked with 0x1c00, plus
            // 0x40: changed 32 becomes 0x800, so 0x840 is passed.
            val itemModifier = EpgUi.liveChannelItem(
                modifier,
                viewModel,
                channel.id,
                index,
                itemCount,
                showUpNext,
                focusRequester,
                onSelect,
                onFocus as () -> Unit,
                composer,
                0x40 or (changed shl 6 and 0x1c00),
                0
            )
            composer.Y(-508675864)
            val onFav = composer.g(onFavourite) or composer.g(channel)
            var favouriteAction = composer.M()
            if (onFav || favouriteAction == empty) {
                favouriteAction = EpgActionThunk(onFavourite, channel, 3)
                composer.j0(favouriteAction)
            }
            composer.p(false)
            // An id that is absent from favouriteIds passes false as isSaved to CategoryEntryRow.
            val isSaved = favouriteIds.contains(channel.id)
            composer.Y(-508669077)
            val onRem = composer.g(onReminder) or composer.g(channel)
            var reminderAction = composer.M()
            if (onRem || reminderAction == empty) {
                reminderAction = EpgActionThunk(onReminder, channel, 4)
                composer.j0(reminderAction)
            }
            composer.p(false)
            LiveTvComposables.CategoryEntryRow(
                channel,
                favouriteAction as () -> Unit,
                favouritesOnly,
                isSaved,
                reminderAction as () -> Unit,
                itemModifier,
                composer,
                0
            )
        }
        return Unit
    }
}
