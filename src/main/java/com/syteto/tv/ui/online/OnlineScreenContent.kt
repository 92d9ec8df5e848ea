package com.syteto.tv.ui.online

import androidx.compose.foundation.lazy.A_2
import androidx.compose.foundation.lazy.k_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.h
import androidx.compose.ui.focus.C_2
import androidx.compose.ui.platform.w2_2
import coil.compose.G_2
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.YoutubeSubscription
import com.syteto.tv.data.YoutubeVideo
import com.syteto.tv.ui.auth.AuthContentLambda
import com.syteto.tv.ui.auth.AuthSearchLambda
import com.syteto.tv.ui.browse.BrowseSectionContent
import com.syteto.tv.ui.browse.BrowseSectionContent2
import com.syteto.tv.ui.epg.EpgContentLambda
import com.syteto.tv.ui.home.HomeMappingLambda
import kotlinx.coroutines.CoroutineScope
import app.theme.AppColors

/**
 * Fills the lazy column for the online screen; each state is cast when read, so a state holding
 * the wrong type or null where non-null is expected throws during layout.
 */
class OnlineScreenContent(
    val navigator: AppColors,
    val searchQuery: MutableState<*>,
    val focusManager: w2_2,
    val scope: CoroutineScope,
    val api: ApiClient,
    val focusRequester: C_2,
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
) : (A_2) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(LazyColumn: A_2) {
        // The search item comes first in both modes, so it keeps its place when results appear or
        // are cleared.
        A_2.c(LazyColumn, "yt-search", h(2102282034, true, AuthSearchLambda(navigator, searchQuery, focusManager, scope, api, focusRequester, onNavigate, searchHistory, searchResults, searchHeaderState, searching)), 2)
        // A non-null result list, even an empty one, switches to search mode and hides trending,
        // subscriptions, channel, liked and account sections.
        if ((searchResults.value as List<YoutubeVideo>?) != null) {
            A_2.c(LazyColumn, "yt-search-hdr", h(1746220343, true, AuthContentLambda(navigator, searchHeaderState, 4)), 2)
            // Loading is checked before emptiness, so an empty list left from an earlier query is
            // not shown as "no results" while a search runs.
            if (searching.value as Boolean) {
                A_2.c(LazyColumn, "yt-search-loading", h(-1711136516, true, BrowseSectionContent(navigator, 9)), 2)
            } else if ((searchResults.value as List<YoutubeVideo>?)!!.isEmpty()) {
                A_2.c(LazyColumn, "yt-search-empty", h(-1715204173, true, AuthContentLambda(navigator, searchHeaderState, 5)), 2)
            } else {
                // Unique videos, laid out four per row.
                val rows = (searchResults.value as List<YoutubeVideo>?)!!
                    .distinctBy { video -> video.videoId }
                    .chunked(4)
                val rowKey = HomeMappingLambda(29)
                val rowContentType = SearchRowContentType
                (LazyColumn as k_2).t(
                    rows.size,
                    { index: Int -> rowKey(rows[index]) },
                    { index: Int -> rowContentType(rows[index]) },
                    h(-632812321, true, VideoRowItemContent(rows, onPlayVideo))
                )
            }
        } else {
            A_2.c(LazyColumn, "yt-trending-hdr", h(1017705742, true, BrowseSectionContent(navigator, 10)), 2)
            if (trendingLoading.value as Boolean) {
                A_2.c(LazyColumn, "yt-trending-loading", h(-2047341037, true, BrowseSectionContent(navigator, 11)), 2)
            } else if ((trendingResults.value as List<*>).isEmpty()) {
                A_2.c(LazyColumn, "yt-trending-empty", h(-670810486, true, BrowseSectionContent(navigator, 8)), 2)
            } else {
                val trendingRows = (trendingResults.value as List<YoutubeVideo>)
                    .distinctBy { video -> video.videoId }
                    .chunked(4)
                // Row key is "yt-t:" plus the row's ids joined by "|", e.g. "yt-t:a|b|c|d";
                // removing duplicates first keeps one id from landing in two rows.
                val rowKey = OnlineLambdaRouter(0)
                // Trending rows all report a null content type.
                val rowContentType: (List<YoutubeVideo>) -> Any? = { null }
                (LazyColumn as k_2).t(
                    trendingRows.size,
                    { index: Int -> rowKey(trendingRows[index]) },
                    { index: Int -> rowContentType(trendingRows[index]) },
                    h(-632812321, true, TrendingRowItemContent(trendingRows, onPlayVideo))
                )
            }

            // The subscriptions item appears only when the list has entries.
            if ((subscriptions.value as List<*>).isEmpty().not()) {
                A_2.c(LazyColumn, "yt-subs", h(1434295164, true, BrowseSectionContent2(navigator, scope, api, subscriptions, channel, selectedChannel, channelVideos)), 2)
            }
            // The channel item appears only while a channel is set.
            if ((channel.value as YoutubeSubscription?) != null) {
                A_2.c(LazyColumn, "yt-channel", h(-1149393765, true, EpgContentLambda(navigator, onPlayVideo, channel, selectedChannel, channelVideos)), 2)
            }
            if ((likedVideos.value as List<*>).isEmpty().not()) {
                A_2.c(LazyColumn, "yt-liked", h(561884602, true, G_2(navigator, 3, onPlayVideo, likedVideos)), 2)
            }
            // The account item is always last in trending mode and gets the subscription, liked
            // and channel states besides the account ones.
            A_2.c(LazyColumn, "yt-account", h(596684727, true, PairingItemContent(scope, api, accountName, accountEmail, accountAvatar, accountSettings, signedIn, accountLoading, subscriptions, likedVideos, channel, channelVideos)), 2)
        }
    }
}
