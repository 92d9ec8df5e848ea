package com.syteto.tv

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.syteto.tv.data.LiveChannel2
import com.syteto.tv.data.PlaybackItem
import com.syteto.tv.ui.livetv.LiveTvViewModel3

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
        playLiveChannel(ViewModelProvider(activity)[LiveTvViewModel3::class.java], activity, activity.lifecycleScope, channel, replace = true)
    }
}
