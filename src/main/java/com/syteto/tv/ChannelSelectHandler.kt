/*
 * Serves as the live TV channel-selection callback: each selected channel goes to playLiveChannel
 * with the stored view model, activity and scope.
 */
package com.syteto.tv

import androidx.lifecycle.viewModelScope
import com.syteto.tv.data.LiveChannel2 as LiveChannel
import com.syteto.tv.ui.livetv.loadChannelEvents
import com.syteto.tv.ui.livetv.LiveTvViewModel3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ChannelSelectHandler(
    val viewModel: LiveTvViewModel3,
    val activity: MainActivity,
    val scope: CoroutineScope,
    val caseIndex: Int,
) : (LiveChannel) -> Unit {

    /**
     * Every caseIndex, including values outside 0 to 5 through else, plays the channel; only
     * branch 4 does more.
     */
    override fun invoke(channel: LiveChannel) {
        when (caseIndex) {
            0 -> { playLiveChannel(viewModel, activity, scope, channel) }
            1 -> { playLiveChannel(viewModel, activity, scope, channel) }
            2 -> { playLiveChannel(viewModel, activity, scope, channel) }
            3 -> { playLiveChannel(viewModel, activity, scope, channel) }
            4 -> {
                playLiveChannel(viewModel, activity, scope, channel)
                val ch = channel
                val id = ch.id
                // A blank id skips the event load. The load runs in viewModelScope rather than
                // scope, so it follows the view model's lifetime.
                if (id.isNotBlank()) {
                    viewModel.viewModelScope.launch { viewModel.loadChannelEvents(id) }
                }
            }
            5 -> { playLiveChannel(viewModel, activity, scope, channel) }
            else -> { playLiveChannel(viewModel, activity, scope, channel) }
        }
    }
}
