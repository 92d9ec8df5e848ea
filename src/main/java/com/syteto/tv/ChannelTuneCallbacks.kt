package com.syteto.tv

import com.syteto.tv.data.LiveChannel2
import com.syteto.tv.ui.livetv.LiveTvViewModel3
import kotlinx.coroutines.CoroutineScope

/**
 * A channel tuned over the player (LiveTvPlayerContent's onGuideChannel, kind 5: the channel
 * lists over the player and channel up/down): the channel takes the player's place and is resolved
 * through the live view model's failover ([viewModel] is the one LiveResolveCoroutine reads).
 */
class ChannelTuneCallbacks(
    private val viewModel: LiveTvViewModel3,
    private val activity: MainActivity,
    private val scope: CoroutineScope,
    private val kind: Int,
) : (LiveChannel2) -> Unit {
    override fun invoke(channel: LiveChannel2) {
        playLiveChannel(viewModel, activity, scope, channel, replace = true)
    }
}
