package com.syteto.tv

import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.LiveChannel2
import com.syteto.tv.data.channelResolve
import com.syteto.tv.data.rethrowIfCancelled
import com.syteto.tv.data.toPlaybackItem

/**
 * Plays a picked live channel (ContentLambda2.playLiveChannel, which ChannelSelectHandler calls):
 * the player opens on the channel at once (resolving), the channel is resolved on the server, and
 * the player's route, while still the one opened, takes the resolved item (as LiveResolveCoroutine
 * does, and PlaySourceLambda for a release).
 */
internal suspend fun playLiveChannel(activity: MainActivity, api: ApiClient, channel: LiveChannel2) {
    val pending = Route.Player(markResolvingNow(channel.toPlaybackItem()))
    activity.pushDestination(pending)
    val resolved = runCatching { channelResolve(api, channel.id) }
    val failure = resolved.exceptionOrNull()?.let(::rethrowIfCancelled)
    if (activity.route == pending) {
        activity.route = Route.Player(applyResolution(channel.toPlaybackItem(), resolved.getOrNull(), failure))
    }
}
