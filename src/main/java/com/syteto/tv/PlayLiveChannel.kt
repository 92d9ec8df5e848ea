package com.syteto.tv

import android.os.SystemClock
import com.syteto.tv.data.LiveChannel2
import com.syteto.tv.data.toPlaybackItem
import com.syteto.tv.ui.livetv.LiveTvViewModel3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Plays a picked live channel (ContentLambda2.playLiveChannel, which ChannelSelectHandler calls for
 * the live screens, the guide and search): the player opens on the channel at once (resolving) over
 * the screen it was picked on, and LiveResolveCoroutine, on [scope], resolves it with [viewModel]'s
 * failover (the channel's resolve, then its sources in turn) and hands the player the result while
 * it still shows the channel. Over the player, ChannelTuneCallbacks takes the player's place instead.
 */
internal fun playLiveChannel(viewModel: LiveTvViewModel3, activity: MainActivity, scope: CoroutineScope, channel: LiveChannel2, replace: Boolean = false) {
    val pending = PlayerRoute(markResolvingNow(channel.toPlaybackItem()))
    val current = (activity.route as? PlayerRoute)?.item
    if (replace && current != null) {
        // The channel playing now is the one the back-to pill returns to.
        if (current.isLive && current.id != pending.item.id) activity.previousLiveItem.value = current
        activity.navigate(pending)
    } else {
        activity.pushDestination(pending)
    }
    scope.launch { LiveResolveCoroutine(pending.item.playbackTapElapsedMs.takeIf { it > 0 } ?: SystemClock.elapsedRealtime(), viewModel, channel, activity, pending)(this) }
}
