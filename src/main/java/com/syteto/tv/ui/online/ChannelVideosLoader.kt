/*
 * Fetches one channel's videos on the IO dispatcher, stores them in Compose state and then clears
 * that channel's loading flag.
 */
package com.syteto.tv.ui.online

import androidx.compose.runtime.MutableState
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.YoutubeVideo
import com.syteto.tv.data.YoutubeSubscription
import com.syteto.tv.data.fetchChannelVideos
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads the videos of a subscribed channel
suspend fun loadChannelVideos(
    api: ApiClient,
    sub: YoutubeSubscription,
    channelVideos: MutableState<List<YoutubeVideo>>,
    loadingChannelVideos: MutableState<Boolean>,
) {
    // Any exception from the fetch leaves an empty list instead of propagating.
    channelVideos.value =
        runCatching { withContext(Dispatchers.IO) { api.fetchChannelVideos(sub.channelId) } }.getOrDefault(emptyList())
    // Reached after a failure too, since the exception is caught above.
    loadingChannelVideos.value = false
}
