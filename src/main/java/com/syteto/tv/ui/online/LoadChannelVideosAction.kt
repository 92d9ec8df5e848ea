package com.syteto.tv.ui.online

import androidx.compose.runtime.MutableState
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.YoutubeSubscription
import com.syteto.tv.data.YoutubeVideo
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine OnlineActionLambda launches when a subscription is picked (written from that
 * caller, which passes a null completion as compiled suspend lambdas take): loads the channel's
 * videos with [loadChannelVideos].
 */
class LoadChannelVideosAction(
    private val api: ApiClient,
    private val sub: YoutubeSubscription,
    private val channelVideos: MutableState<List<YoutubeVideo>>,
    private val loadingChannelVideos: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadChannelVideos(api, sub, channelVideos, loadingChannelVideos)
}
