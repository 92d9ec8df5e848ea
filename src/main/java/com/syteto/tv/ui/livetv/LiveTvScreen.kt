package com.syteto.tv.ui.livetv

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.syteto.tv.data.EpgProgram
import com.syteto.tv.data.LiveCategory
import com.syteto.tv.data.LiveChannel2
import com.syteto.tv.data.LiveEventCard
import com.syteto.tv.data.Profile
import composebridge.ComposeBridge
import theme.LocalAppColors
import kotlinx.coroutines.launch
import timeformat.TimeFormat

/** The channel list's navigation state (liveChannelItemContent's name): the focused channel and the rows' requesters. */
typealias LiveNavigationState = LiveTvState2

/**
 * LiveTvScreen as its callers use it as a class (LiveTvScreenContent2's `LiveTvScreen.Content`, and
 * the same composable under its R8 name ChannelsLoadError in the restart lambda LiveTvContent2): the
 * channel list by category, whose body no file holds. Its arguments are the list state's fields in
 * LiveUiState's order (categories, the selected one, its channels, their total, paging and load
 * flags, the profile's kids flags, the search, favourites, Top Channels, now/next by channel id, the
 * guide window and its issue), the callbacks, the list states of the view model and the games on now.
 */
object LiveTvScreen {
    @JvmStatic
    @Composable
    fun Content(
        categories: List<LiveCategory>,
        selectedCategory: String,
        channels: List<LiveChannel2>,
        totalChannelCount: Int,
        hasMore: Boolean,
        isLoadingCategories: Boolean,
        isLoadingChannels: Boolean,
        categoryError: Boolean,
        channelLoadError: Boolean,
        isKids: Boolean,
        kidsAllowSports: Boolean,
        searchQuery: String,
        searchResults: List<LiveChannel2>,
        isSearching: Boolean,
        searchFailed: Boolean,
        favoriteIds: Set<String>,
        curatedChannels: List<LiveChannel2>,
        nowNext: Map<Long, List<EpgProgram>>,
        guideWindowStart: Long,
        guideWindowEnd: Long,
        guideLoading: Boolean,
        guideIssue: LiveTvEmptyState?,
        onRetry: () -> Unit,
        onAddChannels: () -> Unit,
        onSearchClear: (Any?) -> Unit,
        onSwitch: () -> Unit,
        onBack: () -> Unit,
        onDone: () -> Unit,
        onRemind: () -> Unit,
        scaffoldState: Any?,
        onFocusSearch: () -> Unit,
        profile: Profile?,
        onLoadMore: () -> Unit,
        onPlayChannel: (LiveChannel2) -> Unit,
        onToggleFavorite: (LiveChannel2) -> Unit,
        onSelectCategory: (String) -> Unit,
        onLoadNextPage: () -> Unit,
        onQueryChange: (String) -> Unit,
        onClearSearch: () -> Unit,
        onReload: () -> Unit,
        onRetryCategory: () -> Unit,
        onCategoriesShown: () -> Unit,
        onSearchSubmit: () -> Unit,
        onShowChannels: (List<LiveChannel2>) -> Unit,
        onTimeOffset: (Int) -> Unit,
        onRetryGuide: () -> Unit,
        onRefreshGuide: (List<LiveChannel2>) -> Unit,
        rowsState: LazyListState,
        listState: LazyListState,
        onNowEvents: List<LiveEventCard>,
        onPlayEvent: (LiveEventCard, String?) -> Unit,
        onExit: () -> Unit,
    ) {
        val navigation = remember { LiveTvState2() }
        val nowSec = remember { mutableStateOf(System.currentTimeMillis() / 1000L) }
        val searchFocus = remember { FocusRequester() }
        val categoryFocus = remember { FocusRequester() }
        val channelsFocus = remember { FocusRequester() }
        val eventsFocus = remember { FocusRequester() }
        val editing = remember { mutableStateOf(false) }
        val searching = searchQuery.isNotBlank()
        // A search lists its results over all categories; otherwise the selected category's channels.
        val shown = if (searching) searchResults else channels
        val imeWasVisible = remember { mutableStateOf(false) }
        @OptIn(ExperimentalLayoutApi::class)
        val imeVisible = WindowInsets.isImeVisible
        LaunchedEffect(Unit) { NowSecTicker.tick(nowSec) }
        // The search stops editing when its keyboard goes away.
        LaunchedEffect(imeVisible) { imeVisibility(imeVisible, imeWasVisible, editing) }
        LaunchedEffect(isLoadingCategories, categories) {
            focusFirstCategoryCoroutine(isLoadingCategories, categories, categoryFocus)(this)
            // The first category's row is composed with the list's layout: scrolling to it measures
            // the list at once, and it takes focus a frame later.
            if (!isLoadingCategories && categories.isNotEmpty()) {
                listState.scrollToItem(0)
                awaitFrameAndFocus(categoryFocus)
            }
        }
        LaunchedEffect(rowsState, hasMore, shown, searching) { LoadMoreWatcher(rowsState, hasMore && !searching, shown, onLoadNextPage).watch() }
        // BACK in a search clears it first.
        val scope = rememberCoroutineScope()
        BackHandler(enabled = searching) {
            onClearSearch()
            scope.launch { resetCategoriesAndFocusSearch(listState, searchFocus) }
        }
        Column(Modifier.fillMaxSize().background(ChannelBackground).padding(horizontal = 48.dp, vertical = 24.dp)) {
            Row(verticalAlignment = androidx.compose.ui.Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                Text("Channels", color = Color.White, fontSize = 24.sp)
                Column(Modifier.onFocusChanged { if (it.hasFocus) onFocusSearch(); editing.value = it.hasFocus }) {
                    LiveTvComposables.SearchBar(searchQuery, searchFocus, channelsFocus, categoryFocus, editing.value, editing.value, false, onQueryChange, onSearchSubmit)
                }
            }
            if (onNowEvents.isNotEmpty() && !searching) {
                Text("On now", color = SecondaryTextColor, fontSize = 14.sp, modifier = Modifier.padding(top = 14.dp, bottom = 6.dp))
                // Each game is the tree's RowItemContent: a game on now its ProgramCard, one still to come its reminder row.
                LazyRow(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    items(onNowEvents.size, key = { onNowEvents[it].eventId ?: "event_$it" }, itemContent = ComposeBridge.content(RowItemContent(onNowEvents, onPlayEvent, eventsFocus, {}, nowSec)))
                }
            }
            Row(Modifier.padding(top = 16.dp).fillMaxSize(), horizontalArrangement = Arrangement.spacedBy(20.dp)) {
                LazyColumn(state = listState, modifier = Modifier.width(260.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    when {
                        categoryError -> item { LiveTvComposables.CategoryErrorMessage(true, onReload, categoryFocus) }
                        isLoadingCategories && categories.isEmpty() -> item { Text("Loading…", color = SecondaryTextColor, fontSize = 15.sp) }
                        else -> itemsIndexed(categories, key = { _, c -> androidx.work.impl.s.c(c.name) }) { i, category ->
                            LiveTvComposables.CategoryCard(
                                category, category.name == selectedCategory && !searching, false, { onSelectCategory(category.name) }, true,
                                if (i == 0) Modifier.focusRequester(categoryFocus) else Modifier,
                            )
                        }
                    }
                }
                Column(Modifier.fillMaxSize()) {
                    val title = if (searching) "Results for \u201c$searchQuery\u201d" else selectedCategory
                    // A category still paging counts its total; a whole one (Favourites, Recent, Top, a last page) its rows.
                    val count = if (searching) searchResults.size else if (hasMore) totalChannelCount.coerceAtLeast(channels.size) else channels.size
                    Text(if (title.isBlank()) "" else "$title \u00b7 $count channel" + (if (count == 1) "" else "s"), color = SecondaryTextColor, fontSize = 14.sp, modifier = Modifier.padding(bottom = 8.dp))
                    // A search's status row heads its results (the tree's searchStatusItem): all channels searched while
                    // the server search runs, unavailable once it failed (the local matches stay below).
                    val searchStatus = searching && (isSearching || searchFailed)
                    val allChannels = categories.firstOrNull { it.name == "\u25b8 All Channels" }?.channelCount ?: 0
                    val colors = LocalAppColors.current
                    LazyColumn(state = rowsState, verticalArrangement = Arrangement.spacedBy(6.dp), contentPadding = PaddingValues(bottom = 24.dp)) {
                        if (searchStatus) item(key = "search_status", content = searchStatusItem(colors, searchFailed, allChannels))
                        when {
                            channelLoadError && shown.isEmpty() -> item { LiveTvComposables.CategoryErrorMessage(true, onRetryCategory, channelsFocus) }
                            isSearching && shown.isEmpty() -> Unit
                            isLoadingChannels && shown.isEmpty() -> item { Text("Loading…", color = SecondaryTextColor, fontSize = 15.sp) }
                            shown.isEmpty() -> item { LiveTvComposables.EmptyState(searching, searchFailed && !searchStatus) }
                            else -> {
                                val row = liveChannelItemContent(
                                    shown, { it.id.toLongOrNull() }, navigation, hasMore && !searching, channelsFocus, onLoadMore,
                                    0xFF1C2230L, 0xFF2A3346L, 720.dp, 64.dp, 8.dp, favoriteIds, searching, onPlayChannel, nowNext, nowSec,
                                )
                                items(shown.size, key = { shown[it].id }) { row(this, it) }
                                if (hasMore && !searching) item { Text("Loading more…", color = SecondaryTextColor, fontSize = 13.sp) }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * One channel of the list: logo, name (a star for a favourite, its category in a search), the
 * programme on now and the next one from [programmes] (epoch seconds, [nowSec]); OK runs [onClick].
 * [containerColor] and [focusedColor] are the row's colours as packed ARGB.
 */
@Composable
fun LiveChannelRow(
    channel: LiveChannel2,
    programmes: List<EpgProgram>,
    containerColor: Long,
    focusedColor: Long,
    width: Dp,
    height: Dp,
    spacing: Dp,
    isFavorite: Boolean,
    isSearching: Boolean,
    nowSec: Long,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    val current = programmes.firstOrNull { it.start <= nowSec && nowSec < it.stop }
    val next = programmes.firstOrNull { it.start >= (current?.stop ?: nowSec) }
    val shape = RoundedCornerShape(8.dp)
    Surface(
        onClick = onClick,
        modifier = modifier.width(width).height(height),
        shape = ClickableSurfaceDefaults.shape(shape = shape),
        colors = ClickableSurfaceDefaults.colors(containerColor = Color(containerColor), focusedContainerColor = Color(focusedColor)),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.0f),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = androidx.tv.material3.Border(androidx.compose.foundation.BorderStroke(2.dp, FocusBorderColor), shape = shape),
        ),
    ) {
        Row(Modifier.padding(spacing), horizontalArrangement = Arrangement.spacedBy(spacing * 1.5f)) {
            ChannelLogoImage(channel, Modifier.size(height - spacing * 2))
            Column {
                val name = (if (isFavorite) "\u2605 " else "") + channel.name + (if (isSearching) " \u00b7 ${channel.category}" else "")
                Text(name, color = Color.White, fontSize = 16.sp, maxLines = 1)
                val line = listOfNotNull(
                    current?.let { "${TimeFormat.clock(it.start * 1000)} ${it.title}" },
                    next?.let { "Next: ${it.title}" },
                ).joinToString("  \u00b7  ")
                if (line.isNotEmpty()) Text(line, color = SecondaryTextColor, fontSize = 13.sp, maxLines = 1)
            }
        }
    }
}
