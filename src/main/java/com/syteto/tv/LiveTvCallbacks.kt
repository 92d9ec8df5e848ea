package com.syteto.tv

import androidx.lifecycle.lifecycleScope
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.LiveChannel2
import com.syteto.tv.data.PlaybackItem
import kotlinx.coroutines.launch

/**
 * Back to the channel played before (LiveTvPlayerContent's onPlaceholderReturn, kind 1: the
 * player's "Back to ..." pill): [previous] takes the player's place, resolved again.
 */
class LiveTvCallbacks(
    private val activity: MainActivity,
    private val kind: Int,
    private val previous: PlaybackItem,
) : () -> Unit {
    override fun invoke() {
        val channel = LiveChannel2(previous.id.removePrefix("live2-"), previous.title, previous.subtitle, previous.posterUrl, false, null, 1, true)
        activity.lifecycleScope.launch { playLiveChannel(activity, ApiClient(), channel, replace = true) }
    }
}
