package com.syteto.tv.ui.livetv

import com.syteto.tv.data.LiveChannel
import com.syteto.tv.data.RecentChannelsSaver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Stores the channel as recently watched, then rebuilds the category list from the custom categories.
internal suspend fun LiveTvViewModel.updateChannelList(channel: LiveChannel) {
    // Skipped entirely when recentChannels is null, so nothing is saved or rebuilt.
    recentChannels?.let { store ->
        withContext(Dispatchers.b, RecentChannelsSaver(store, channel))
        val favoriteIds = _uiState.value.favoriteIds
        val customCats = _uiState.value.categories.filter {
            // Built-in section names are dropped so only custom categories go into buildSections.
            // These strings must match the section names exactly.
            it.name !in listOf("\u2b50 Favorites", "\ud83d\udd52 Recent", "\u2605 Top Channels", "\u25b8 All Channels")
        }
        val sections = buildSections(customCats, favoriteIds, _uiState.value.curatedTotal)
        _uiState.value = _uiState.value.copy(categories = sections)
        // The Recent search is re-run only while Recent is the selected category.
        if (_uiState.value.selectedCategory == "\ud83d\udd52 Recent") {
            startSearch("\ud83d\udd52 Recent")
        }
    }
}
