package com.syteto.tv

import android.os.SystemClock
import androidx.lifecycle.ViewModelProvider
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.LiveChannel2
import com.syteto.tv.data.toPlaybackItem
import com.syteto.tv.ui.livetv.LiveTvViewModel3
import kotlinx.coroutines.coroutineScope

/**
 * Plays a picked live channel (the Live TV screen's, the guide's): the player opens on the channel
 * at once (resolving) over the screen it was picked on, and LiveResolveCoroutine resolves it with
 * the live view model's failover (the channel's resolve, then its sources in turn) and hands the
 * player the result while it still shows the channel. Over the player, ChannelTuneCallbacks takes
 * the player's place instead.
 */
internal suspend fun playLiveChannel(activity: MainActivity, api: ApiClient, channel: LiveChannel2, replace: Boolean = false) {
    val pending = PlayerRoute(markResolvingNow(channel.toPlaybackItem()))
    val current = (activity.route as? PlayerRoute)?.item
    if (replace && current != null) {
        // The channel playing now is the one the back-to pill returns to.
        if (current.isLive && current.id != pending.item.id) activity.previousLiveItem.value = current
        activity.navigate(pending)
    } else {
        activity.pushDestination(pending)
    }
    val viewModel = ViewModelProvider(activity)[LiveTvViewModel3::class.java]
    coroutineScope { LiveResolveCoroutine(pending.item.playbackTapElapsedMs.takeIf { it > 0 } ?: SystemClock.elapsedRealtime(), viewModel, channel, activity, pending)(this) }
}
