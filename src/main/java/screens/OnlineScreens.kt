@file:JvmName("OnlineScreens")

package screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import app.theme.AppColors
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.LiveEventCard
import com.syteto.tv.data.YoutubeStatus
import com.syteto.tv.data.YoutubeSubscription
import com.syteto.tv.data.YoutubeVideo
import com.syteto.tv.ui.livetv.GameTeamInfo
import com.syteto.tv.ui.livetv.RowListBuilder
import com.syteto.tv.ui.online.OnlineScreenContent
import com.syteto.tv.ui.online.loadHomeSections
import com.syteto.tv.ui.online.pollDevicePairing
import com.syteto.tv.ui.online.requestFocusAfterFrame
import composebridge.ComposeBridge
import kotlinx.coroutines.delay
import theme.LocalAppColors

// The Online screen (YouTube), written from its callers: the route's root renderOnlineScreen
// (OnlineSectionLambda is its restart lambda) holds the screen's states and loads, and its list is
// the tree's OnlineScreenContent. The item below stands in for the Online kind of another screen's
// merged lambda that stays out of the build (coil.compose.G_2 3), taking the arguments
// OnlineScreenContent hands that lambda; the search field (AuthSearchLambda), the trending header,
// loading, failure and Searching… labels (ui/browse BrowseSectionContent 8-11), the results header
// and no-results line (AuthContentLambda 4-5), the Subscriptions row
// (ui/browse BrowseSectionContent2) and the picked channel's videos (ui/epg EpgContentLambda) run.

/** The Online route: [onPlayVideo] (video id, title) opens a video, [onBack] leaves. */
@Composable
fun renderOnlineScreen(onPlayVideo: (Any, Any) -> Any, onBack: () -> Unit) {
    val colors = LocalAppColors.current
    val scope = rememberCoroutineScope()
    val api = remember { ApiClient() }
    val keyboard = LocalSoftwareKeyboardController.current
    val searchFocus = remember { FocusRequester() }
    val fieldFocused = remember { mutableStateOf(false) }
    val query = remember { mutableStateOf(TextFieldValue("")) }
    val searchResults = remember { mutableStateOf<List<YoutubeVideo>?>(null) }
    val searchedQuery = remember { mutableStateOf("") }
    val searching = remember { mutableStateOf(false) }
    val trendingLoading = remember { mutableStateOf(true) }
    val trending = remember { mutableStateOf(emptyList<YoutubeVideo>()) }
    val subscriptions = remember { mutableStateOf(emptyList<YoutubeSubscription>()) }
    val selectedChannel = remember { mutableStateOf<YoutubeSubscription?>(null) }
    val loadingChannelVideos = remember { mutableStateOf(false) }
    val channelVideos = remember { mutableStateOf(emptyList<YoutubeVideo>()) }
    val likedVideos = remember { mutableStateOf(emptyList<YoutubeVideo>()) }
    val status = remember { mutableStateOf<YoutubeStatus?>(null) }
    val userCode = remember { mutableStateOf("") }
    val verifyUrl = remember { mutableStateOf("") }
    val pairingState = remember { mutableStateOf("idle") }
    val deviceCode = remember { mutableStateOf("") }
    val pollInterval = remember { mutableStateOf(5L) }
    LaunchedEffect(Unit) { loadHomeSections(api, trending, trendingLoading, status, subscriptions, likedVideos) }
    // The search field takes the focus once the list has laid it out (a frame or two).
    LaunchedEffect(Unit) { repeat(30) { runCatching { requestFocusAfterFrame(searchFocus) }; if (fieldFocused.value) return@LaunchedEffect; delay(100) } }
    // A new device code is polled until the pairing leaves "waiting" (keyed on the code alone, so
    // the poll's own "done" does not cancel the refresh that follows it).
    LaunchedEffect(deviceCode.value) {
        pollDevicePairing(api, deviceCode, pairingState, pollInterval, status, subscriptions, likedVideos)
    }
    val content = remember(colors) {
        OnlineScreenContent(
            colors, fieldFocused, keyboard, scope, api, searchFocus, onBack, query, searchResults, searchedQuery, searching,
            onPlayVideo, trendingLoading, trending, subscriptions, selectedChannel, loadingChannelVideos, channelVideos, likedVideos,
            status, userCode, verifyUrl, pairingState, deviceCode, pollInterval,
        )
    }
    Box(Modifier.fillMaxSize().background(colors.background)) {
        LazyColumn(
            contentPadding = PaddingValues(horizontal = 48.dp, vertical = 32.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            content = content,
        )
    }
}

/** An item's body as the runtime's composable lambda takes it (OnlineScreenContent wraps it). */
private fun item(content: @Composable LazyItemScope.() -> Unit): Any =
    { scope: LazyItemScope, composer: Composer, changed: Int -> ComposeBridge.run(composer, changed) { scope.content() } }

/** coil.compose.G_2 kind 3: "Liked Videos" over their row (RowListBuilder kind 2). */
@Suppress("UNCHECKED_CAST")
fun likedVideosItem(colors: AppColors, onPlayVideo: (Any, Any) -> Any, likedVideos: MutableState<*>): Any = item {
    Text("Liked Videos", color = colors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
    Spacer(Modifier.height(10.dp))
    // The row's items are the tree's RowListBuilder kind 2 (the grid's tiles, VideoGridItemContent), as G_2 kind 3 builds it.
    val rowItems = remember(onPlayVideo) { RowListBuilder(likedVideos as MutableState<Any?>, onPlayVideo as (LiveEventCard, List<GameTeamInfo>?) -> Unit, 2) }
    LazyRow(horizontalArrangement = Arrangement.spacedBy(14.dp), content = rowItems)
}
