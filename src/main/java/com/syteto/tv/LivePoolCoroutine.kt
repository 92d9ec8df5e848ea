/*
 * Resolves a pooled live stream through the API, logs whether any URLs came back, and sends the
 * activity to a player route built from the channel and that result. It runs as a suspend function
 * of a CoroutineScope, and the scope argument is not used.
 */
package com.syteto.tv

import com.syteto.tv.Analytics
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.LiveChannel2 as LiveChannel
import com.syteto.tv.data.toPlaybackItem
import com.syteto.tv.data.LiveEventSourceRef
import com.syteto.tv.data.streamResolve
import kotlinx.coroutines.CoroutineScope

/**
 * Resolves a pooled live stream for [channel] and opens it in the player.
 */
class LivePoolCoroutine(
    private val apiClient: ApiClient,
    private val p: LiveEventSourceRef,
    private val channel: LiveChannel,
    private val activity: MainActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = streamResolve(
            apiClient,
            p.streamId,
            p.connId,
        )
        // The key is connId:streamId, or pool:streamId when connId is null (for example pool:42).
        // The item's channelKey below is built the same way, so analytics and playback share one
        // key.
        Analytics.logResolve(
            success = result.urls.isNotEmpty(),
            mediaType = "live",
            channelKey =
                "${p.connId ?: "pool"}:${p.streamId}",
        )
        navigateToPlayer(
            activity,
            PlayerRoute(
                PlaybackResolution.resolve(
                    item =
                        channel.toPlaybackItem().copy(
                            channelKey =
                                "${p.connId ?: "pool"}:${p.streamId}",
                        ),
                    source = result,
                    providerLabel = null,
                ),
            ),
        )
    }
}
