/*
 * Records a watched channel and refreshes the derived category sections. The save runs on the IO
 * dispatcher, then sections are rebuilt from the current favorites and curated total and written
 * back into uiState. The Recent view is re-run if it is the one selected.
 */
package com.syteto.tv.ui.livetv

import com.syteto.tv.data.LiveChannel2 as LiveChannel
import com.syteto.tv.data.RecentChannelsSaver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Stores the channel as recently watched, then rebuilds the category list from the custom categories.
internal suspend fun LiveTvViewModel3.updateChannelList(channel: LiveChannel) {
    // With no recentChannels store, nothing is saved, rebuilt or refreshed.
    recentChannels?.let { store ->
        withContext(Dispatchers.IO) { RecentChannelsSaver(store).save(channel) }
        val favoriteIds = uiState.value.favoriteIds
        val customCats = uiState.value.categories.filter {
            it.name !in listOf("\u2b50 Favorites", "\ud83d\udd52 Recent", "\u2605 Top Channels", "\u25b8 All Channels")
        }
        val sections = LiveTvViewModel3.buildSections(this, customCats, favoriteIds, uiState.value.curatedTotal)
        uiState.value = uiState.value.copy(categories = sections)
        if (uiState.value.selectedCategory == "\ud83d\udd52 Recent") {
            LiveTvViewModel3.startSearch(this, "\ud83d\udd52 Recent")
        }
    }
}
