package com.syteto.tv

import androidx.lifecycle.viewModelScope
import com.syteto.tv.data.LiveChannel
import com.syteto.tv.ui.livetv.LiveTvChannelLoader
import com.syteto.tv.ui.livetv.LiveTvViewModel3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Channel pick callback. Every caseIndex plays the channel, including values outside 0..5, which
 * take the else branch.
 */
class ChannelSelectHandler(
    val viewModel: LiveTvViewModel3,
    val activity: MainActivity,
    val scope: CoroutineScope,
    val caseIndex: Int,
) : (LiveChannel) -> Unit {

    override fun invoke(channel: LiveChannel) {
        when (caseIndex) {
            0 -> { ContentLambda2.playLiveChannel(viewModel, activity, scope, channel) }
            1 -> { ContentLambda2.playLiveChannel(viewModel, activity, scope, channel) }
            2 -> { ContentLambda2.playLiveChannel(viewModel, activity, scope, channel) }
            3 -> { ContentLambda2.playLiveChannel(viewModel, activity, scope, channel) }
            // Case 4 also starts a loader for the channel's id. It is skipped when the id is
            // blank.
            4 -> {
                ContentLambda2.playLiveChannel(viewModel, activity, scope, channel)
                val ch = channel
                val id = ch.id
                if (id.isNotBlank()) {
                    // Launched in viewModelScope, not in scope, so the loader is tied to the view
                    // model's lifetime.
                    viewModel.viewModelScope.launch { LiveTvChannelLoader(viewModel, id)(this) }
                }
            }
            5 -> { ContentLambda2.playLiveChannel(viewModel, activity, scope, channel) }
            else -> { ContentLambda2.playLiveChannel(viewModel, activity, scope, channel) }
        }
    }
}
