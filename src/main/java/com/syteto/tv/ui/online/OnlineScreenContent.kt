/*
 * Acts as the builder lambda for a LazyColumn on the online screen. It always emits the search box
 * first. If searchResults holds a list, it then shows the search section: a header plus a loading,
 * empty or result-row item. Otherwise it shows browse items: trending, subscriptions, the selected
 * channel, liked videos and the account. The states are untyped and cast when read, so each must
 * hold what its cast expects; for example, searching must hold a Boolean and trendingResults a
 * non-null list. Each item gets only the states and callbacks its content object needs.
 */
package com.syteto.tv.ui.online

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance as h
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import screens.likedVideosItem
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.YoutubeStatus
import com.syteto.tv.data.YoutubeSubscription
import com.syteto.tv.data.YoutubeVideo
import com.syteto.tv.ui.auth.AuthContentLambda
import com.syteto.tv.ui.auth.AuthSearchLambda
import com.syteto.tv.ui.browse.BrowseSectionContent
import com.syteto.tv.ui.browse.BrowseSectionContent2
import com.syteto.tv.ui.epg.EpgContentLambda
import com.syteto.tv.ui.home.HomeMappingLambda
import composebridge.ComposeBridge
import kotlinx.coroutines.CoroutineScope
import app.theme.AppColors

/**
 * This class only reads the constructor values. It passes them on unchanged into the item content
 * objects, including navigator, which is typed as AppColors.
 */
class OnlineScreenContent(
    val navigator: AppColors,
    val searchQuery: MutableState<*>,
    val focusManager: SoftwareKeyboardController?,
    val scope: CoroutineScope,
    val api: ApiClient,
    val focusRequester: FocusRequester,
    val onNavigate: () -> Unit,
    val searchHistory: MutableState<*>,
    val searchResults: MutableState<*>,
    val searchHeaderState: MutableState<*>,
    val searching: MutableState<*>,
    val onPlayVideo: (Any, Any) -> Any,
    val trendingLoading: MutableState<*>,
    val trendingResults: MutableState<*>,
    val subscriptions: MutableState<*>,
    val channel: MutableState<*>,
    val selectedChannel: MutableState<*>,
    val channelVideos: MutableState<*>,
    val likedVideos: MutableState<*>,
    val accountName: MutableState<*>,
    val accountEmail: MutableState<*>,
    val accountAvatar: MutableState<*>,
    val accountSettings: MutableState<*>,
    val signedIn: MutableState<*>,
    val accountLoading: MutableState<*>
) : (LazyListScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(LazyColumn: LazyListScope) {
        // Comes before the branch, so the search box stays at the top whether results or trending
        // are shown.
        LazyColumn.item("yt-search", null, ComposeBridge.content(h(2102282034, true, AuthSearchLambda(navigator, searchQuery, focusManager, scope, api, focusRequester, onNavigate, searchHistory, searchResults, searchHeaderState, searching))))
        // A null list means no search result exists and selects the browse branch. An empty list
        // instead leads to the empty-result item.
        if ((searchResults.value as List<YoutubeVideo>?) != null) {
            LazyColumn.item("yt-search-hdr", null, ComposeBridge.content(h(1746220343, true, AuthContentLambda(navigator, searchHeaderState, 4))))
            // The loading check comes first, so while searching is true any earlier result list is
            // hidden.
            if (searching.value as Boolean) {
                LazyColumn.item("yt-search-loading", null, ComposeBridge.content(h(-1711136516, true, BrowseSectionContent(navigator, 9))))
            } else if ((searchResults.value as List<YoutubeVideo>?)!!.isEmpty()) {
                LazyColumn.item("yt-search-empty", null, ComposeBridge.content(h(-1715204173, true, AuthContentLambda(navigator, searchHeaderState, 5))))
            } else {
                // Unique videos, laid out four per row.
                val rows = (searchResults.value as List<YoutubeVideo>?)!!
                    .distinctBy { video -> video.videoId }
                    .chunked(4)
                // The key function and the row content both index the same rows list, so key and
                // content always describe the same row.
                val rowKey = HomeMappingLambda(29) as (List<YoutubeVideo>) -> String
                // SearchRowContentType, declared nowhere: the always-null NullKeyLambda, which nothing else uses.
                val rowContentType = NullKeyLambda
                // The count is the number of rows, not videos. For example, 10 unique results give
                // rows of 4, 4 and 2, so indexes 0 to 2.
                LazyColumn.items(
                    rows.size,
                    { index: Int -> rowKey(rows[index]) },
                    { index: Int -> rowContentType(rows[index]) },
                    ComposeBridge.content(h(-632812321, true, VideoRowItemContent(rows, onPlayVideo)))
                )
            }
        } else {
            LazyColumn.item("yt-trending-hdr", null, ComposeBridge.content(h(1017705742, true, BrowseSectionContent(navigator, 10))))
            if (trendingLoading.value as Boolean) {
                LazyColumn.item("yt-trending-loading", null, ComposeBridge.content(h(-2047341037, true, BrowseSectionContent(navigator, 11))))
            } else if ((trendingResults.value as List<*>).isEmpty()) {
                LazyColumn.item("yt-trending-empty", null, ComposeBridge.content(h(-670810486, true, BrowseSectionContent(navigator, 8))))
            } else {
                val trendingRows = (trendingResults.value as List<YoutubeVideo>)
                    .distinctBy { video -> video.videoId }
                    .chunked(4)
                // Deduplicating by videoId beforehand puts each video in only one row. For
                // example, a row with ids a, b, c and d gets the key "yt-t:a|b|c|d".
                val rowKey = OnlineLambdaRouter(0) as (List<YoutubeVideo>) -> String
                // Every trending row reports the same null content type.
                val rowContentType: (List<YoutubeVideo>) -> Any? = { null }
                LazyColumn.items(
                    trendingRows.size,
                    { index: Int -> rowKey(trendingRows[index]) },
                    { index: Int -> rowContentType(trendingRows[index]) },
                    ComposeBridge.content(h(-632812321, true, TrendingRowItemContent(trendingRows, onPlayVideo)))
                )
            }

            // The subscriptions strip appears only when the list has entries. It also receives
            // channel, selectedChannel and channelVideos.
            if ((subscriptions.value as List<*>).isEmpty().not()) {
                LazyColumn.item("yt-subs", null, ComposeBridge.content(h(1434295164, true, BrowseSectionContent2(navigator, scope, api, subscriptions, channel, selectedChannel, channelVideos))))
            }
            // The channel section depends only on channel being non-null, not on the subscriptions
            // list.
            if ((channel.value as YoutubeSubscription?) != null) {
                LazyColumn.item("yt-channel", null, ComposeBridge.content(h(-1149393765, true, EpgContentLambda(navigator, onPlayVideo, channel, selectedChannel, channelVideos))))
            }
            if ((likedVideos.value as List<*>).isEmpty().not()) {
                LazyColumn.item("yt-liked", null, ComposeBridge.content(h(561884602, true, likedVideosItem(navigator, onPlayVideo, likedVideos))))
            }
            // Always the last browse item. These generic casts are unchecked, so a state holding
            // another type fails only where its value is read.
            LazyColumn.item("yt-account", null, ComposeBridge.content(h(596684727, true, PairingItemContent(scope, api, accountName as MutableState<YoutubeStatus?>, accountEmail as MutableState<String>, accountAvatar as MutableState<String>, accountSettings as MutableState<String>, signedIn as MutableState<String>, accountLoading as MutableState<Long>, subscriptions as MutableState<List<YoutubeSubscription>>, likedVideos as MutableState<List<YoutubeVideo>>, channel as MutableState<YoutubeSubscription?>, channelVideos as MutableState<List<YoutubeVideo>>))))
        }
    }
}
