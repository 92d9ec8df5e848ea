/*
 * Shows one rail's titles as a focusable TV grid, with loading, empty and restore-focus handling,
 * and backs its view-all page. railSection picks placeholder tiles, an empty message or a
 * LazyVerticalGrid from its inputs. When a saved GridCursor exists for the cache key, it scrolls
 * to that index and focuses the matching card once. BrowseScreen feeds it from a CatalogueLoader
 * that starts at page 1 and saves the picked card's index under stateKey before handing the item
 * on. BrowseRails.loadRailPage fetches one catalogue page and checks the identity after the fetch
 * returns.
 */
package com.syteto.tv.ui.browse

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Card
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.catalogPageFetch
import com.syteto.tv.ui.navigation.GridCursor
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.first
import com.syteto.tv.ui.navigation.NavigationCursors
import app.theme.CurrentTheme
import theme.LocalSkin
import theme.Skin as ContentKind

/**
 * A one-element array, so the element can be replaced while the field reference stays the same.
 */
@JvmField
val timeoutMillis = longArrayOf(2000L)

/**
 * Serves as the grid key, and Compose requires grid keys to be unique, so two items that match on
 * all five parts would collide.
 */
fun itemKey(item: HomeItem): String = "${item.id}:${item.mediaType}:${item.season}:${item.episode}:${item.title}"

@Composable
fun railSection(
    title: String,
    items: List<HomeItem>,
    loading: Boolean,
    showFooter: Boolean,
    emptyMessage: String?,
    gridState: LazyGridState,
    firstCardFocus: FocusRequester,
    onSelect: (HomeItem) -> Unit,
    modifier: Modifier = Modifier,
    query: String?,
    cacheKey: String?,
    enabled: Boolean,
    content: @Composable () -> Unit = { Text(text = title) },
) {
    val colors = CurrentTheme.localTheme.current
    val isKids = LocalSkin.current == ContentKind.Kids
    val cardHeight = if (isKids) 180.dp else 148.dp
    // The saved cursor is read again whenever the cache key or enabled changes, and it is null
    // when there is no cache key.
    val cursor = if (cacheKey == null) null else remember(cacheKey, enabled) { NavigationCursors.remember(cacheKey) }
    val selectedKey = remember(cacheKey) { mutableStateOf(cursor) }
    val initialIndex = remember(cacheKey) { FocusRequester() }
    // True only when restoring is allowed and a saved cursor exists; the effect below clears it
    // after one restore, so recompositions don't scroll again.
    val enabledState = remember(cacheKey, enabled) { mutableStateOf(enabled && cursor != null) }
    val restorePending = enabledState.value
    // Restores the saved grid position once per cache key and moves focus onto it.
    LaunchedEffect(items, cacheKey, restorePending) {
        val saved = selectedKey.value
        // Waits for items to arrive, because the effect reruns when the items list changes.
        if (!restorePending || saved == null || items.isEmpty()) return@LaunchedEffect
        // Clamps the saved index to the current list, so with 25 items a saved index of 40 scrolls
        // to 24, the last card.
        gridState.scrollToItem(saved.index.coerceIn(0, items.lastIndex))
        // Targets the card given the initialIndex requester in the grid below, which uses the same
        // clamped index.
        initialIndex.requestFocus()
        enabledState.value = false
    }
    Box(Modifier.fillMaxSize().background(colors.background)) {
        Column(Modifier.fillMaxSize()) {
            content()
            val rowSpacing = colors.gutter
            if (loading) {
                // Placeholders are square, using the card width as both sides.
                railPadding(tileWidth = cardHeight, horizontalPadding = rowSpacing.dp)
            } else if (items.isEmpty()) {
                Text(
                    text = emptyMessage ?: "Nothing here yet - check back later.",
                    modifier = Modifier.padding(horizontal = rowSpacing.dp, vertical = 12.dp),
                    color = colors.textMuted,
                    style = colors.bodyStyle,
                )
            } else {
                // The bottom padding adds the theme's bottom inset plus 24, so the last row can
                // scroll clear of the inset.
                val padding = PaddingValues(
                    start = rowSpacing.dp,
                    top = 22.dp,
                    end = rowSpacing.dp,
                    bottom = (colors.bottomInset + 24).dp,
                )
                val horizontalArrangement = Arrangement.spacedBy(if (isKids) 24.dp else 20.dp)
                val verticalArrangement = Arrangement.spacedBy(if (isKids) 28.dp else 24.dp)
                LazyVerticalGrid(
                    columns = GridCells.Adaptive(cardHeight),
                    modifier = Modifier.fillMaxWidth(),
                    state = gridState,
                    contentPadding = padding,
                    verticalArrangement = verticalArrangement,
                    horizontalArrangement = horizontalArrangement,
                ) {
                    items(items, key = { itemKey(it) }, contentType = { it.mediaType }) { item ->
                        val position = items.indexOf(item)
                        var cardModifier = Modifier.width(cardHeight)
                        // The first card carries firstCardFocus, which BrowseScreen's auto-focus
                        // requests.
                        if (position == 0) cardModifier = cardModifier.focusRequester(firstCardFocus)
                        // A card can carry both requesters when the saved index is 0.
                        if (position == selectedKey.value?.index?.coerceIn(0, items.lastIndex)) cardModifier = cardModifier.focusRequester(initialIndex)
                        Card(onClick = { onSelect(item) }, modifier = cardModifier) {
                            Text(text = item.title, style = colors.bodyStyle)
                        }
                    }
                    // The footer spans the full row width through maxLineSpan.
                    if (showFooter && query != null) {
                        item(span = { GridItemSpan(maxLineSpan) }) {
                            Text(text = query, color = colors.textMuted, style = colors.bodyStyle)
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun railPadding(
    tileWidth: Dp,
    horizontalPadding: Dp,
) {
    val isKids = LocalSkin.current == ContentKind.Kids
    val horizontalGap = if (isKids) 24.dp else 20.dp
    val verticalPadding = if (isKids) 28.dp else 24.dp
    BoxWithConstraints(
        Modifier.fillMaxHeight().clipToBounds().padding(start = horizontalPadding, top = 22.dp, end = horizontalPadding),
    ) {
        // Placeholder tiles laid out like the grid while content loads.
        val columns = ((maxWidth + horizontalGap) / (tileWidth + horizontalGap)).toInt().coerceAtLeast(1)
        // Uses the tile width as row height, so a 500dp height with a 24dp gap gives 524/172,
        // which is 3 rows.
        val rows = ((maxHeight + verticalPadding) / (tileWidth + verticalPadding)).toInt().coerceAtLeast(1)
        Column(verticalArrangement = Arrangement.spacedBy(verticalPadding)) {
            repeat(rows) {
                Row(horizontalArrangement = Arrangement.spacedBy(horizontalGap)) {
                    repeat(columns) {
                        Box(Modifier.size(tileWidth).background(MaterialTheme.colorScheme.surfaceVariant))
                    }
                }
            }
        }
    }
}

/**
 * The view-all page of one rail (Route.ViewAll): the rail's titles a page at a time, loaded by
 * BrowseRowLoader through CatalogueLoader, in railSection's grid. The next page is asked for once
 * the grid shows one of the last 12 cards; picking a card saves its place under [stateKey], where
 * railSection puts the focus back on return (else [autoFocus] focuses the first card).
 */
@Composable
fun BrowseScreen(
    spec: ViewAllSpec,
    onSelect: (HomeItem) -> Unit,
    onBack: () -> Unit,
    stateKey: String,
    autoFocus: Boolean,
) {
    val isKids = LocalSkin.current == ContentKind.Kids
    val scope = rememberCoroutineScope()
    // The loader is rebuilt when the spec changes, and each page request goes through
    // BrowseRowLoader with the page number and cursor.
    val loader = remember(spec) {
        val rows = BrowseRowLoader(null, ApiClient(), spec, isKids, IdentityGuard())
        CatalogueLoader(scope) { page, cursor -> rows(page, cursor) }
    }
    val state by loader.publicState.collectAsState()
    @Suppress("UNCHECKED_CAST")
    val items = state.items as List<HomeItem>
    val gridState = rememberLazyGridState()
    val firstCardFocus = remember { FocusRequester() }
    BackHandler(onBack = onBack)
    // Starts from page 1 and replaces the items instead of appending, so a fresh loader begins
    // empty.
    LaunchedEffect(loader) { loader.requestLoad(1, append = false) }
    GridFocusSyncEffect(gridState, loader)
    // Reruns when items go from empty to non-empty.
    LaunchedEffect(autoFocus, items.isNotEmpty()) {
        // Skips this step when a saved cursor exists, so railSection's restore decides focus
        // instead of the first card.
        if (!autoFocus || items.isEmpty() || NavigationCursors.remember(stateKey) != null) return@LaunchedEffect
        // The first card's requester is attached once the grid has laid it out.
        snapshotFlow { gridState.layoutInfo.totalItemsCount }.first { it > 0 }
        // requestFocus throws when no focus target is attached yet, so the call is wrapped in
        // runCatching.
        runCatching { firstCardFocus.requestFocus() }
    }
    railSection(
        title = spec.title,
        items = items,
        loading = items.isEmpty() && state.message == null && !state.exhausted,
        showFooter = false,
        emptyMessage = state.message,
        gridState = gridState,
        firstCardFocus = firstCardFocus,
        onSelect = { item ->
            NavigationCursors.save(stateKey, GridCursor(items.indexOf(item)))
            onSelect(item)
        },
        query = null,
        cacheKey = stateKey,
        enabled = true,
    )
}

object BrowseRails {
    fun itemKey(item: HomeItem): String = com.syteto.tv.ui.browse.itemKey(item)

    /**
     * One page of a rail's grid from the catalogue (GET /api/catalog: the spec's media type,
     * category, genre and term), asked as the identity [chain] captured; a page that comes back
     * after the identity changed fails with IdentityChangedException.
     */
    suspend fun loadRailPage(
        api: ApiClient,
        spec: ViewAllSpec,
        startParam: Int,
        pageToken: String?,
        isKids: Boolean,
        chain: IdentityGuard,
    ): ViewAllPage {
        // startParam goes to the fetch as the page position, together with the account the guard
        // captured.
        val page = api.catalogPageFetch(spec.genreId, spec.term, chain.account, spec.mediaType, spec.category, startParam)
        // Checked after the network call, so a response that arrives after the identity changed is
        // rejected instead of returned.
        chain.checkIdentity(coroutineContext)
        // The next-page token is always null, so paging relies on the page number and totalPages.
        return ViewAllPage(page.items, page.totalPages, null)
    }
}
