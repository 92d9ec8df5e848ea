package com.syteto.tv.ui.livetv

import androidx.lifecycle.viewModelScope
import com.syteto.tv.data.LiveChannel2 as LiveChannel
import com.syteto.tv.data.setFavorites
import kotlinx.coroutines.launch

/**
 * Flips the favourite flag of [channel], sends the new value to the server
 * and rebuilds the category list so the change shows at once.
 */
fun LiveTvViewModel3.toggleFavorite(channel: LiveChannel) {
    viewModelScope.launch {
        // Without a favourites store nothing changes, and the server is not called.
        val store = source ?: return@launch
        store.toggle(channel)
        // The server gets the flag the store now holds, read back after the toggle.
        val favorites = store.getFavoriteIds()
        repository.setFavorites(channel.id, favorites.contains(channel.id))

        // The generated categories are dropped; buildSections adds them again.
        val categories = uiState.value.categories.filter { category ->
            category.name != "\u2b50 Favorites" &&
                category.name != "\ud83d\udd52 Recent" &&
                category.name != "\u2605 Top Channels" &&
                category.name != "\u25b8 All Channels"
        }
        val rebuilt = LiveTvViewModel3.buildSections(this@toggleFavorite, categories, favorites, uiState.value.curatedTotal)
        uiState.value = uiState.value.copy(
            categories = rebuilt,
            favoriteIds = favorites,
        )
        // When the favourites category is on screen it is selected again, after uiState holds the
        // rebuilt categories.
        if (uiState.value.selectedCategory == "\u2b50 Favorites") {
            selectCategory("\u2b50 Favorites")
        }
    }
}
