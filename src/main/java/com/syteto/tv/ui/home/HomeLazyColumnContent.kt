/*
 * Builds the home screen's lazy list items from HomeUiState and the visible sections, passing the
 * shared focus-restore MutableState holders and the callbacks on unchanged to HomeColumn and to
 * each HomeSection. The same holders (focusedSectionKey, pendingHeroRestore, heroFocusLatched)
 * reach both the header and every section, so a write made by one is seen by the others.
 */
package com.syteto.tv.ui.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.HomeRow
import com.syteto.tv.data.LiveEventCard

// Content of the home list: header item, EPG item when an error is shown over loaded rows,
// empty-state item when nothing is loaded, then one entry per section.
internal fun LazyListScope.HomeLazyColumnContent(
    showHeader: Boolean,
    uiState: HomeUiState,
    visibleSections: List<HomeRow>,
    heroFocusRequester: FocusRequester,
    epgRepository: LiveEventCard,
    onScrollSectionReset: (Int, String?) -> Unit,
    onRetry: () -> Unit,
    sidebarFocusRequester: FocusRequester,
    contentFocusRequester: FocusRequester,
    focusSection: (String) -> Unit,
    channelPreviewLayout: HomeItem,
    loadHome: () -> Unit,
    openHomeItem: (HomeItem) -> Unit,
    onSelectSection: (String) -> Unit,
    onToggleBookmark: (HomeItem) -> Unit,
    heroItems: List<HomeItem>,
    focusedSectionKey: MutableState<String?>,
    pendingHeroRestore: MutableState<Boolean>,
    heroFocusLatched: MutableState<Boolean>,
    restorePending: MutableState<Boolean>,
    sidebarFocused: MutableState<Boolean>,
    liveEpgByChannel: s3.d,
    independentHeroHandoff: String,
    restoreRequest: Boolean,
    heroPlayFocus: FocusRequester,
    claimedHeroHandoff: MutableState<String?>,
    userNavigatedAway: MutableState<Boolean>,
    onLivePlaybackChange: (Boolean) -> Unit,
    onMovieTrailerPlaybackChange: (Boolean) -> Unit,
) {
        // The header item is always emitted; showHeader only affects the empty-state item below.
        item {
            HomeColumn(
                heroFocusRequester = heroFocusRequester,
                sections = visibleSections,
                epgRepository = epgRepository,
                onScrollSectionReset = onScrollSectionReset,
                onRetry = onRetry,
                sidebarFocusRequester = sidebarFocusRequester,
                contentFocusRequester = contentFocusRequester,
                onFocusSection = focusSection,
                uiState = uiState,
                channelPreviewLayout = channelPreviewLayout,
                loadHome = loadHome,
                openHomeItem = openHomeItem,
                onSelectSection = onSelectSection,
                onToggleBookmark = onToggleBookmark,
                heroItems = heroItems,
                focusedSectionKey = focusedSectionKey,
                pendingHeroRestore = pendingHeroRestore,
                heroFocusLatched = heroFocusLatched,
                restorePending = restorePending,
                sidebarFocused = sidebarFocused,
            )
        }
        // Needs both an error and at least one section with items, so an error with every row
        // empty shows no EPG item. The item receives liveEpgByChannel, not epgRepository.
        if (uiState.error != null && visibleSections.any { it.items.isNotEmpty() }) {
            item {
                HomeEpgSection(liveEpgByChannel)
            }
        }
        // Shown only once loading has finished with no sections; while loading, an empty list
        // shows just the header. promoIndex is fixed at 0, and loadHome serves as the refresh
        // action.
        if (visibleSections.isEmpty() && !uiState.isLoading) {
            item { HomeSlotSection(uiState, promoIndex = 0, onRefresh = loadHome, showHeader = showHeader) }
        }
        // Keys join position and slotKey; for example, index 2 with slotKey "rail" gives "2-rail".
        // Duplicate slotKeys therefore stay unique, but moving a row changes its key and resets
        // its item state. contentType by slotKey lets rows with the same slotKey reuse each
        // other's compositions.
        itemsIndexed(
            items = visibleSections,
            key = { index, row -> "${index}-${row.slotKey}" },
            contentType = { _, row -> row.slotKey },
        ) { index, row ->
            HomeSection(
                index = index,
                row = row,
                independentHeroHandoff = independentHeroHandoff,
                restoreRequest = restoreRequest,
                heroPlayFocus = heroPlayFocus,
                claimedHeroHandoff = claimedHeroHandoff,
                onFocusSection = focusSection,
                userNavigatedAway = userNavigatedAway,
                onOpenHomeItem = openHomeItem,
                onLivePlaybackChange = onLivePlaybackChange,
                onMovieTrailerPlaybackChange = onMovieTrailerPlaybackChange,
                currentSectionKey = focusedSectionKey,
                pendingPlayRestore = pendingHeroRestore,
                heroFocusLatched = heroFocusLatched,
            )
        }
}
