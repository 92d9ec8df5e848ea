/*
 * Draws one subscribed channel of a lazy list as a toggle button through renderToggleButton,
 * looking the channel up by the list index it is given. The button's click handler is built once
 * per channel and cached in the composer. The state holders it needs are passed as holders rather
 * than values, so the cached handler still sees later updates.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.syteto.tv.ui.online

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.util3.renderToggleButton
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.YoutubeSubscription
import com.syteto.tv.data.YoutubeVideo
import kotlinx.coroutines.CoroutineScope

class OnlineChannelItem(
    private val items: List<YoutubeSubscription>,
    private val scope: CoroutineScope,
    private val api: ApiClient,
    private val selectedChannel: MutableState<YoutubeSubscription?>,
    private val loadingChannelVideos: MutableState<Boolean>,
    private val channelVideos: MutableState<List<YoutubeVideo>>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // Mark the item scope and index as changed unless the caller already knows their state
        var dirty = changed
        if (changed and 6 == 0) {
            dirty = (if (composer.changed(itemScope)) 4 else 2) or changed
        }
        if (changed and 0x30 == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // When shouldExecute says no work is needed, skipToGroupEnd keeps what this group emitted
        // last time.
        if (composer.shouldExecute(dirty and 0x93 != 0x92, dirty and 1)) {
            val channel = items[index]
            composer.startReplaceGroup(-1313244683)
            // Channels are compared by channelId, so a different object for the same channel still
            // shows as selected.
            val isSelected = selectedChannel.value?.channelId == channel.channelId
            composer.startReplaceGroup(1897302676)
            // Only channel, scope and api invalidate the cached handler; the MutableState holders
            // are read through when it runs.
            val invalid = composer.changed(channel) or composer.changedInstance(scope) or composer.changedInstance(api)
            var onClick = composer.rememberedValue()
            if (invalid || onClick === Composer.Empty) {
                onClick = OnlineActionLambda(channel, scope, selectedChannel, loadingChannelVideos, api, channelVideos)
                composer.updateRememberedValue(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            val onClickAction = onClick as () -> Unit
            composer.endReplaceGroup()
            renderToggleButton(
                label = channel,
                isSelected = isSelected,
                onClick = onClickAction,
                composer,
                0
            )
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
