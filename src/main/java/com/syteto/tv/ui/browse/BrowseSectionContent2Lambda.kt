package com.syteto.tv.ui.browse

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import app.theme.AppColors
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.YoutubeSubscription
import com.syteto.tv.data.YoutubeVideo
import com.syteto.tv.ui.online.ItemContentTypeMapper2
import com.syteto.tv.ui.online.ItemKeyMapper2
import com.syteto.tv.ui.online.NullItemFunction
import com.syteto.tv.ui.online.OnlineChannelItem
import com.syteto.tv.ui.online.OnlineLambdaRouter
import composebridge.ComposeBridge
import kotlinx.coroutines.CoroutineScope

/**
 * Online's Subscriptions row, the "yt-subs" item ui/online OnlineScreenContent builds under this
 * merged lambda's name (BrowseSectionContent2.kt's subscriptionsHeaderItem is another version's,
 * on its catalogue page's states): the heading over a chip per channel (OnlineChannelItem), where
 * picking one selects it and loads its videos.
 */
class BrowseSectionContent2(
    val colors: AppColors,
    val scope: CoroutineScope,
    val api: ApiClient,
    val subscriptions: MutableState<*>,
    val selectedChannel: MutableState<*>,
    val loadingChannelVideos: MutableState<*>,
    val channelVideos: MutableState<*>,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = ComposeBridge.run(composer, changed) { Content() }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Content() {
        val subs = subscriptions.value as List<YoutubeSubscription>
        Text("Subscriptions", color = colors.textSecondary, fontSize = 16.sp)
        Spacer(Modifier.height(12.dp))
        LazyRow(horizontalArrangement = Arrangement.spacedBy(14.dp)) {
            // Keyed by channel id and typed null as PlaybackLambda kind 1, the row's compiled body, builds them.
            items(
                subs.size,
                ItemKeyMapper2(OnlineLambdaRouter(4) as (Any) -> Any, subs),
                ItemContentTypeMapper2(NullItemFunction, subs),
                ComposeBridge.content(
                    composableLambdaInstance(
                        -1313244683, true,
                        OnlineChannelItem(
                            subs, scope, api, selectedChannel as MutableState<YoutubeSubscription?>,
                            loadingChannelVideos as MutableState<Boolean>, channelVideos as MutableState<List<YoutubeVideo>>,
                        ),
                    ),
                ),
            )
        }
    }
}
