package com.syteto.tv

import androidx.lifecycle.lifecycleScope
import com.syteto.tv.data.LiveChannel2
import com.syteto.tv.ui.livetv.LiveTvViewModel3

/**
 * A channel picked to watch alongside the one playing (LiveTvPlayerContent's onWatchAlongside,
 * kind 0, on the [route] it shows): the channel takes the player's place, resolved through the
 * live view model's failover, the channel before kept for the back-to pill.
 */
class LiveCamCallbacks(
    private val activity: MainActivity,
    private val kind: Int,
    private val route: Route,
    private val viewModel: LiveTvViewModel3,
) : (LiveChannel2) -> Unit {
    override fun invoke(channel: LiveChannel2) {
        playLiveChannel(viewModel, activity, activity.lifecycleScope, channel, replace = true)
    }
}
