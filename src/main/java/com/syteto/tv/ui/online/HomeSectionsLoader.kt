/*
 * Fills the home screen states in order: trending videos, then account status, then subscriptions
 * and liked videos only for a signed-in account. Each call runs on the IO dispatcher, and a
 * failure becomes an empty list or null.
 */
package com.syteto.tv.ui.online

import androidx.compose.runtime.MutableState
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.YoutubeVideo
import com.syteto.tv.data.YoutubeStatus
import com.syteto.tv.data.YoutubeSubscription
import com.syteto.tv.data.fetchYoutubeSubscriptions
import com.syteto.tv.data.LikedVideosFetcher
import com.syteto.tv.data.loadTrendingVideos
import com.syteto.tv.data.youtubeStatusContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads trending videos and, when signed in, the user's subscriptions and liked videos
suspend fun loadHomeSections(
    api: ApiClient,
    trending: MutableState<List<YoutubeVideo>>,
    loadingTrending: MutableState<Boolean>,
    status: MutableState<YoutubeStatus?>,
    subscriptions: MutableState<List<YoutubeSubscription>>,
    likedVideos: MutableState<List<YoutubeVideo>>,
) {
    trending.value =
        runCatching { withContext(Dispatchers.IO) { api.loadTrendingVideos() } }.getOrDefault(emptyList())
    // Cleared before the status call, so trending can show before account data arrives.
    loadingTrending.value = false
    status.value = runCatching { withContext(Dispatchers.IO) { youtubeStatusContinuation(api) } }.getOrNull()
    val st = status.value
    // A null status counts as signed out and leaves the existing subscriptions and liked videos
    // unchanged.
    if (st?.signedIn != true) return
    subscriptions.value =
        runCatching { withContext(Dispatchers.IO) { api.fetchYoutubeSubscriptions() } }.getOrDefault(emptyList())
    likedVideos.value =
        runCatching { withContext(Dispatchers.IO) { LikedVideosFetcher(api).fetch() } }.getOrDefault(emptyList())
}
