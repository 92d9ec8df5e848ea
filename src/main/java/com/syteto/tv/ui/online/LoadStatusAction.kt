/*
 * Signs the API client out of YouTube, then reloads the status and clears the held subscriptions,
 * liked videos, channel selection, channel videos and pairing codes. The network calls run on the
 * IO dispatcher, and the state writes happen on the caller's context after each withContext
 * returns.
 */
package com.syteto.tv.ui.online

import androidx.compose.runtime.MutableState
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.signOutYoutube
import com.syteto.tv.data.YoutubeStatus
import com.syteto.tv.data.youtubeStatusContinuation
import com.syteto.tv.data.YoutubeSubscription
import com.syteto.tv.data.YoutubeVideo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadStatusAction(
    private val api: ApiClient,
    private val status: MutableState<YoutubeStatus?>,
    private val subscriptions: MutableState<List<YoutubeSubscription>>,
    private val likedVideos: MutableState<List<YoutubeVideo>>,
    private val selectedChannel: MutableState<YoutubeSubscription?>,
    private val channelVideos: MutableState<List<YoutubeVideo>>,
    private val userCode: MutableState<String>,
    private val deviceCode: MutableState<String>,
    private val pairingState: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This call is not wrapped in runCatching, so a failed sign-out ends the action before any
        // holder is reset.
        withContext(Dispatchers.IO) { api.signOutYoutube() }
        // A failed status fetch stores null rather than throwing.
        status.value = runCatching {
            withContext(Dispatchers.IO) { youtubeStatusContinuation(api) }
        }.getOrNull()
        subscriptions.value = emptyList()
        likedVideos.value = emptyList()
        selectedChannel.value = null
        channelVideos.value = emptyList()
        userCode.value = ""
        deviceCode.value = ""
        pairingState.value = "idle"
    }
}
