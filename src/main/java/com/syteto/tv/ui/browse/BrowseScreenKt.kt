/*
 * Renders the TV browse screens: a side nav beside a content pane that shows either a poster grid
 * for My Stuff or rails of movie or TV titles. BrowseScreen picks the nav section from the title
 * and passes the profile id down as cacheKey. BrowseContent scopes caches and fetches by account,
 * language, profile and media type, then hands its lists to BrowseSection for the grid or
 * BrowseRails for the rails. BrowseRails lays out one BrowseRail per row and owns focus: it waits
 * for the list to lay out, then focuses either a saved card or the first rail. Grid scroll states
 * and saved focus cursors are looked up by string keys outside the composables, so positions can
 * be found again after leaving the screen. The skeleton composables draw placeholders while data
 * loads.
 */
@file:JvmName("BrowseScreenKt")
package com.syteto.tv.ui.browse

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.grid.itemsIndexed as gridItemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Glow
import androidx.tv.material3.Surface
import androidx.tv.material3.Text

import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.HomeRow as BrowseRow
import com.syteto.tv.data.HomeItem as MediaItem
import com.syteto.tv.data.PreferenceStore
import com.syteto.tv.data.Profile
import com.syteto.tv.data.AuthSession as Session
import com.syteto.tv.data.matchesKidsSignal as isKidsSafe
import com.syteto.tv.ui.components.CHIP_RADIUS
import com.syteto.tv.ui.components.ContentInset
import com.syteto.tv.ui.components.InsetRail
import com.syteto.tv.ui.components.LocalContentInset
import com.syteto.tv.ui.components.NavDestination as NavSection
import com.syteto.tv.ui.components.NavItem as NavTarget
import com.syteto.tv.ui.components.PosterCard
import com.syteto.tv.ui.components.RailTitle
import com.syteto.tv.ui.components.HomeTopBar as SideNav
import com.syteto.tv.ui.components.Skeleton
import com.syteto.tv.ui.components.contentInset
import com.syteto.tv.ui.components.homeContentBlur as contentPane
import com.syteto.tv.ui.components.focusPop as focusGlow
import com.syteto.tv.ui.components.gridScrollStates
import com.syteto.tv.ui.components.railListState as listScrollState
import com.syteto.tv.ui.components.railCardWidth

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import railkit.browseScrollKey
import railkit.restoreIndex

import theme.LibrarySkin
import theme.LocalAppTheme
import theme.LocalLibrarySkin
import theme.Accent
import theme.Bg2
import theme.BodyStyle
import theme.CardGap
import theme.GlowColor
import theme.HeadingStyle
import theme.PadTop
import theme.PadX
import theme.RailGap
import theme.SectionGap
import theme.Surface
import theme.Text
import theme.TextMuted

@JvmField
val defaultSortIndex = 0

/**
 * Maps sort identifiers to tab captions; mapOf keeps insertion order, so iteration gives popular,
 * trending, top rated.
 */
private val sortTabLabels = mapOf(
    "popular" to "Popular",
    "trending" to "Trending",
    "top_rated" to "Top Rated",
)

/**
 * Chooses between two data paths by title. The exact text "My Stuff" goes to a cached grid; every
 * other title goes to rails fetched for "tv" or "movie". Both paths key their caches by accountKey
 * and cacheKey, so two profiles or two accounts never share a list.
 */
@Composable
fun BrowseContent(
    title: String,
    onSelect: (MediaItem) -> Unit,
    onRailShown: (String) -> Unit,
    onItemLongClick: (MediaItem) -> Unit,
    cacheKey: String,
    restoreFocus: Boolean,
) {
    // Account scope: signed-in user id, else a non-blank account name, else the session token hash.
    val userId = Session.userId
    // Example: userId 42 gives "user:42". With no user id and a blank label, the key becomes
    // "session:" plus the token's hash, or "session:0" when there is no token.
    val accountKey = userId?.let { "user:$it" }
        ?: Session.accountLabel?.takeUnless { it.isBlank() }
        ?: "session:${Session.accessToken?.hashCode() ?: 0}"
    // The comparison is case-sensitive, so only the exact text "My Stuff" takes this branch;
    // BrowseScreen maps other casings to the same nav section.
    if (title == "My Stuff") {
        val api = remember { ApiClient() }
        // Both parts are trimmed. Example: accountKey "user:42" and cacheKey " p1 " give
        // "myStuff:user:42|p1".
        val myStuffKey = "myStuff:" + accountKey.trim() + "|" + cacheKey.trim()
        val allItems = remember {
            // Reads the cached list once, when first composed, while holding the registry
            // instance's lock. No cache gives an empty list.
            mutableStateOf(synchronized(BrowseRegistry.instance) { BrowseRegistry.entries[myStuffKey] as List<MediaItem>? } ?: emptyList())
        }
        // Only an empty cache starts in the loading state, so a cached list is shown at once while
        // the refresh runs.
        val loading = remember { mutableStateOf(allItems.value.isEmpty()) }
        LaunchedEffect(myStuffKey) {
            // The watchlist, then the watch history (PageFetchContinuation). A failed fetch keeps
            // the cached list. loading is cleared either way, so with no cache the empty message
            // follows.
            fetchAndCache(myStuffKey, api, allItems, loading)
        }
        // The "browse-grid:" prefix keeps the grid's scroll and focus entries apart from the list
        // cache entry stored under myStuffKey.
        BrowseSection(
            title = title,
            items = allItems.value,
            isLoading = loading.value,
            onSelect = onSelect,
            showHeader = true,
            cacheKey = "browse-grid:$myStuffKey",
        )
        // Returning here means the rails state below is never created for My Stuff.
        return
    }
    val context = LocalContext.current
    // A new store is built whenever the user or profile changes.
    val profilePreferences = remember(userId, cacheKey) { PreferenceStore(context, scopeKey = cacheKey) }
    // The flow starts at "en" until the store emits. If the saved language differs, the key
    // changes once after the first emission, and every state keyed on browseCacheKey starts over.
    // Example: "user:42|lang:fr".
    val languageScopedKey = accountKey + "|lang:" + profilePreferences.preferredLanguageFlow.collectAsState("en").value
    // Any title containing "Series" fetches "tv"; everything else, Movies included, fetches
    // "movie".
    val mediaType = if (title.contains("Series")) "tv" else "movie"
    val api = remember { ApiClient() }
    val browseCacheKey = remember(languageScopedKey, cacheKey, mediaType) {
        MediaListCache.buildCacheKey(languageScopedKey, cacheKey, mediaType)
    }
    // States keyed on browseCacheKey are rebuilt when the language, profile or media type changes.
    // A cached list seeds rows, and empty starts true only when there is nothing cached.
    val cached = remember(browseCacheKey) { MediaListCache.getCachedList(languageScopedKey, cacheKey, mediaType) }
    val rows = remember(browseCacheKey) { mutableStateOf(cached ?: emptyList()) }
    val empty = remember(browseCacheKey) { mutableStateOf(cached.isNullOrEmpty()) }
    val error = remember(browseCacheKey) { mutableStateOf<String?>(null) }
    val refreshTick = remember(browseCacheKey) { mutableIntStateOf(0) }
    val warmingLine = remember(browseCacheKey) { mutableStateOf<String?>(null) }
    // Reruns on a new cache key or whenever refreshTick changes. It clears the old error first, so
    // a retry starts without the previous message.
    LaunchedEffect(browseCacheKey, refreshTick.intValue) {
        error.value = null
        runCatching {
            // The callback shows progress text while the fetch runs. It is cleared only on
            // success.
            api.browse(mediaType, languageScopedKey, cacheKey) { line -> warmingLine.value = line }
        }.onSuccess { fresh ->
            rows.value = fresh
            warmingLine.value = null
        }.onFailure { failure ->
            error.value = failure.message ?: failure.toString()
        }
        // Cleared after success or failure alike. This ends the skeleton, so a failure with no
        // rows falls through to the error view in BrowseRails.
        empty.value = false
    }
    val isKids = LocalLibrarySkin.current == LibrarySkin.Kids
    // One rail per row, in row order.
    val rails = remember(rows.value) {
        rows.value.map { row -> RailSpec(row.key, row.title, row.category, row.genreId) }
    }
    // Kids mode only keeps titles that pass the kids filter.
    val filledRails = remember(rows.value, isKids) {
        if (isKids) {
            // Rails are keyed by title. If two rows share a title, associate keeps only the later
            // row's items.
            rows.value.associate { row -> row.title to row.items.filter { it.isKidsSafe() } }
        } else {
            rows.value.associate { row -> row.title to row.items }
        }
    }
    // Every rail is marked exhausted. BrowseRails therefore never shows a rail skeleton here, and
    // a rail left empty (for example by the kids filter) is hidden.
    val exhaustedRails = remember(rows.value) { rows.value.associate { row -> row.title to true } }
    // Remembered once as a no-op; the fetch above returns each rail's items in one go.
    val onLoadMore = remember { { _: String -> } }
    // Given to the Retry button. Because refreshTick is a key of the fetch effect, any change to
    // it reruns that effect.
    val onRetry = remember(refreshTick) { BrowseStepAction(refreshTick, 0) as () -> Unit }
    val scrollKeyForBrowse = browseScrollKey(accountKey, cacheKey, "browse:$mediaType")
    // loading is true only until the first fetch finishes. The cached rows and any error are
    // passed alongside it, so BrowseRails decides what to show.
    BrowseRails(
        title = title,
        rails = rails,
        railItems = filledRails,
        exhausted = exhaustedRails,
        onLoadMore = onLoadMore,
        onSelect = onSelect,
        onRailShown = onRailShown,
        onItemLongClick = onItemLongClick,
        mediaType = mediaType,
        rows = rows.value,
        loading = empty.value,
        warmingLine = warmingLine.value,
        error = error.value,
        onRetry = onRetry,
        scrollKey = scrollKeyForBrowse,
        restoreFocus = restoreFocus,
    )
}

/**
 * Draws a titled poster grid for a flat list. It also restores the last focused card saved under
 * cacheKey, when one exists and is still in range.
 */
@Composable
fun BrowseSection(
    title: String,
    items: List<MediaItem>,
    isLoading: Boolean,
    onSelect: (MediaItem) -> Unit,
    showHeader: Boolean,
    cacheKey: String,
) {
    val t = LocalAppTheme.current
    val isKids = LocalLibrarySkin.current == LibrarySkin.Kids
    // Kids cards are wider (180 vs 148 dp). That width is also the minimum column width of the
    // grid below.
    val cardW = if (isKids) 180.dp else 148.dp
    Box(Modifier.fillMaxSize().background(t.Bg2)) {
        Column(Modifier.fillMaxSize()) {
            Text(
                title,
                modifier = Modifier.padding(start = t.PadX, top = t.PadTop + 8.dp, bottom = 10.dp),
                color = t.Text,
                fontWeight = FontWeight.Bold,
                style = t.HeadingStyle,
            )
            // Order matters. The personal empty message needs showHeader and a finished load.
            // Loading wins over emptiness. The generic catalog message only shows when showHeader
            // is false.
            if (showHeader && !isLoading && items.isEmpty()) {
                Text(
                    "Your list is empty - add titles with + My List or watch something to see it here",
                    modifier = Modifier.padding(horizontal = t.PadX, vertical = 12.dp),
                    color = t.TextMuted,
                    style = t.BodyStyle,
                )
            } else if (isLoading) {
                GridSkeleton(cardW, t.PadX)
            } else if (items.isEmpty()) {
                Text(
                    "$title catalog populates when your sources are connected.",
                    modifier = Modifier.padding(horizontal = t.PadX, vertical = 12.dp),
                    color = t.TextMuted,
                    style = t.BodyStyle,
                )
            } else {
                // Grid states are kept per cache key so the scroll position survives leaving the screen.
                val state = if (cacheKey.isNotEmpty()) {
                    // A non-empty key reuses the stored state, so coming back returns to the same
                    // scroll offset. An empty key gets a state that lives only as long as this
                    // composition.
                    gridScrollStates.getOrPut(cacheKey) { LazyGridState(0, 0) }
                } else {
                    rememberLazyGridState()
                }
                // Read once per cacheKey while holding the cache's lock. Later focus changes are
                // not read back until the key changes.
                val savedFocus = remember(cacheKey) {
                    synchronized(BrowseSingletons2.gridFocusCache) { BrowseSingletons2.gridFocusCache[cacheKey] }
                }
                // While non-null, this target attaches the requester to exactly one card. It is
                // nulled once the restore has been tried, which drops the requester.
                val focusTarget = remember(cacheKey) { mutableStateOf(savedFocus) }
                val focusRequester = remember(cacheKey) { FocusRequester() }
                // Scrolls before asking for focus, so the target card is in the grid first.
                // requestFocus fails when no card has the requester attached, and runCatching
                // turns that into a no-op. Example: a saved index of 12 with 10 items skips both
                // steps, and the target is just cleared.
                LaunchedEffect(items, cacheKey) {
                    val target = savedFocus ?: return@LaunchedEffect
                    if (target.itemIndex in items.indices) {
                        state.scrollToItem(target.itemIndex)
                        runCatching { focusRequester.requestFocus() }
                    }
                    focusTarget.value = null
                }
                // Adaptive columns fit as many cells of at least cardW as the width allows.
                // Example: 900 dp of content width with 20 dp gaps gives (900+20)/(148+20) = 5
                // columns.
                LazyVerticalGrid(
                    columns = GridCells.Adaptive(cardW),
                    modifier = Modifier.fillMaxSize(),
                    state = state,
                    contentPadding = PaddingValues(start = t.PadX, top = 22.dp, end = t.PadX, bottom = t.PadTop + 24.dp),
                    verticalArrangement = Arrangement.spacedBy(if (isKids) 28.dp else 24.dp),
                    horizontalArrangement = Arrangement.spacedBy(if (isKids) 24.dp else 20.dp),
                ) {
                    gridItemsIndexed(items) { index, item ->
                        val target = focusTarget.value
                        PosterCard(
                            item = item,
                            width = cardW.value,
                            kids = isKids,
                            showProgress = false,
                            upNext = false,
                            onFocused = {},
                            onClick = { onSelect(item) },
                            onLongClick = {},
                            // The focused card is saved under cacheKey (FocusChangeHandler), which savedFocus reads on return.
                            modifier = Modifier.onFocusChanged(FocusChangeHandler(cacheKey, itemKey(item), index, focusTarget as androidx.compose.runtime.MutableState<Any?>, 0)).then(if (target != null && target.itemIndex == index) {
                                // Only the card at the saved index carries the requester that the
                                // restore effect asks for focus.
                                Modifier.focusRequester(focusRequester)
                            } else {
                                Modifier
                            }),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws three placeholder rails, each with a title bar and a row of cards that covers the
 * available width.
 */
@Composable
fun RailsSkeleton(padX: Dp, cardWidth: Dp) {
    Column(
        Modifier.fillMaxWidth().clipToBounds().wrapContentHeight().padding(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        repeat(3) {
            Column(verticalArrangement = Arrangement.spacedBy(14.dp)) {
                Skeleton(Modifier.padding(horizontal = padX).width(160.dp).height(18.dp), RoundedCornerShape(4.dp))
                val gap = LocalAppTheme.current.CardGap
                // Example: maxWidth 1000 dp, padX 48, cardWidth 148 and gap 16 give (952/164) = 5,
                // plus one, so 6 cards. The coerce keeps at least one card when padX is wider than
                // the space.
                BoxWithConstraints(Modifier.fillMaxWidth().clipToBounds()) {
                    // Enough placeholder cards to cover the visible width.
                    val count = ((maxWidth - padX) / (cardWidth + gap)).toInt().coerceAtLeast(0) + 1
                    Row(Modifier.padding(start = padX), horizontalArrangement = Arrangement.spacedBy(gap)) {
                        repeat(count) {
                            // Width-to-height ratio 2:3, so a 148 dp card is 222 dp tall.
                            Skeleton(Modifier.width(cardWidth).aspectRatio(0.6666667f), RoundedCornerShape(10.dp))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one titled horizontal row of posters. It reports when it is shown, tells the parent about
 * focus and approaching the row's end, and can scroll to and focus a restored card.
 */
@Composable
fun BrowseRail(
    rail: RailSpec,
    items: List<MediaItem>,
    isLoading: Boolean,
    cardWidth: Dp,
    padX: Dp,
    onShown: (RailSpec) -> Unit,
    onSelect: (MediaItem) -> Unit,
    scrollKey: String,
    railIndex: Int,
    restore: BrowseCatalogueCursor?,
    focusRequester: FocusRequester,
    onItemLongClick: (MediaItem) -> Unit,
    onNearEnd: () -> Unit,
    upFocus: FocusRequester,
    downFocus: FocusRequester,
    onFocused: () -> Unit,
) {
    LocalLibrarySkin.current
    val t = LocalAppTheme.current
    // Runs before the early return below, so onShown fires once per title even for a rail that
    // then draws nothing.
    LaunchedEffect(rail.title) { onShown(rail) }
    // An empty rail that is not loading takes no space and gets no focus target.
    if (!isLoading && items.isEmpty()) return
    Column(verticalArrangement = Arrangement.spacedBy(t.RailGap)) {
        RailTitle(rail.title, Modifier.padding(horizontal = padX), items.size)
        // A loading rail shows placeholders only while it has no items. Once items exist, they are
        // drawn even if loading continues.
        if (isLoading && items.isEmpty()) {
            RailSkeleton(cardWidth, padX)
        } else {
            // Each rail's scroll position is stored under the screen key plus its title, so two
            // rails sharing a title share one position.
            val listState = listScrollState(scrollKey + ":rail:" + rail.title)
            val keys = items.map { itemKey(it) }
            // Built from the saved index, the saved key and the current item keys. Only the card
            // at this index gets focusRequester.
            val initialIndex = restoreIndex(restore?.itemIndex ?: 0, restore?.itemKey, keys)
            InsetRail(padX) {
                LazyRow(
                    state = listState,
                    modifier = Modifier.fillMaxWidth().focusProperties {
                        up = upFocus
                        down = downFocus
                    },
                    contentPadding = PaddingValues(horizontal = padX),
                    horizontalArrangement = Arrangement.spacedBy(t.CardGap),
                ) {
                    // Focusing one of the last three cards calls onNearEnd. Example: with 20
                    // items, indices 17, 18 and 19 call it, again on each focus.
                    itemsIndexed(items) { itemIndex, item ->
                        val requester = if (itemIndex == initialIndex) Modifier.focusRequester(focusRequester) else Modifier
                        PosterCard(
                            item = item,
                            width = cardWidth.value,
                            kids = LocalLibrarySkin.current == LibrarySkin.Kids,
                            showProgress = false,
                            upNext = false,
                            onFocused = {},
                            onClick = { onSelect(item) },
                            onLongClick = { onItemLongClick(item) },
                            modifier = requester.onFocusChanged { state ->
                                if (state.isFocused) {
                                    onFocused()
                                    if (itemIndex >= items.size - 3) onNearEnd()
                                }
                            },
                        )
                    }
                }
                // Composed only while a restore cursor applies to this rail. It runs once per
                // title and index: it scrolls to the restored card, then asks for focus, failing
                // silently if the card has no requester attached.
                if (restore != null) {
                    LaunchedEffect(rail.title, railIndex) {
                        listState.scrollToItem(initialIndex)
                        runCatching { focusRequester.requestFocus() }
                    }
                }
            }
        }
    }
}

/**
 * Shows the rails screen in one of four states: loading, error, empty or rails. It chooses which
 * card gets focus on entry, either a remembered card when restoreFocus is set or the first rail.
 */
@Composable
fun BrowseRails(
    title: String,
    rails: List<RailSpec>,
    railItems: Map<String, List<MediaItem>>,
    exhausted: Map<String, Boolean>,
    onLoadMore: (String) -> Unit,
    onSelect: (MediaItem) -> Unit,
    onRailShown: (String) -> Unit,
    onItemLongClick: (MediaItem) -> Unit,
    mediaType: String,
    rows: List<BrowseRow>,
    loading: Boolean,
    warmingLine: String?,
    error: String?,
    onRetry: () -> Unit,
    scrollKey: String,
    restoreFocus: Boolean,
) {
    val t = LocalAppTheme.current
    val cardWidth = railCardWidth(LocalLibrarySkin.current == LibrarySkin.Kids)
    val padX = contentInset()
    val listState = listScrollState(scrollKey)
    val sectionScope = rememberCoroutineScope()
    // Saveable and keyed on title, so the last focused rail index survives configuration changes
    // for the same screen.
    val focusedRail = rememberSaveable(title) { mutableStateOf(0) }
    // These two requesters are shared. Every rail that is neither restored nor first gets one of
    // them, depending on whether it is the last focused rail.
    val savedRailFocus = remember { FocusRequester() }
    val otherRailsFocus = remember { FocusRequester() }
    val firstRailTitle = rails.firstOrNull()?.title
    val retryFocus = remember { FocusRequester() }
    // Both requesters are rebuilt when scrollKey changes, so a new account, profile or media type
    // starts fresh.
    val restoreFocusRequester = remember(scrollKey) { FocusRequester() }
    val firstFocus = remember(scrollKey) { FocusRequester() }
    val hasFocusedOnce = remember(scrollKey) { mutableStateOf(false) }
    // The saved cursor is looked up by scrollKey and read again when restoreFocus flips.
    val savedFocus = remember(scrollKey, restoreFocus) { BrowseDefaults.navigationItem.get(scrollKey) as BrowseCatalogueCursor? }
    val pendingFocus = remember(scrollKey) { mutableStateOf(savedFocus) }
    // Restoring needs both the flag from the caller and a saved cursor.
    val shouldRestore = remember(restoreFocus, scrollKey) { mutableStateOf(restoreFocus && savedFocus != null) }
    val restored = remember(scrollKey) { mutableStateOf(false) }
    // Brings focus back to the remembered card, or to the first rail on a fresh visit.
    LaunchedEffect(rails, railItems, scrollKey, shouldRestore.value) {
        // Focus is asked for once the list has laid out the rails whose cards hold the requesters.
        snapshotFlow { listState.layoutInfo.totalItemsCount }.first { it > 0 || rails.isEmpty() }
        // Without a restore, focus goes to the first rail, but only before any card has been
        // focused, so returning here later does not take focus away.
        if (!shouldRestore.value) {
            if (!hasFocusedOnce.value && rails.isNotEmpty()) {
                runCatching { firstFocus.requestFocus() }
            }
            return@LaunchedEffect
        }
        val target = savedFocus ?: return@LaunchedEffect
        // Finds the first rail whose items contain the saved item key. Rails are matched by
        // content, not by the saved rail index.
        val railIndex = rails.indexOfFirst { rail ->
            railItems[rail.title].orEmpty().any { itemKey(it) == target.itemKey }
        }
        // If the item is not loaded yet, shouldRestore stays true. The effect then runs again when
        // rails or railItems change, for example after the fetch adds the item.
        if (railIndex < 0) return@LaunchedEffect
        // Scrolls to the rail first, then sets pendingFocus so that rail gets
        // restoreFocusRequester. Clearing shouldRestore reruns the effect, which now does nothing
        // because hasFocusedOnce is set.
        listState.scrollToItem(railIndex)
        pendingFocus.value = target
        hasFocusedOnce.value = true
        runCatching { restoreFocusRequester.requestFocus() }
        restored.value = true
        shouldRestore.value = false
    }
    Box(Modifier.fillMaxSize().background(t.Bg2)) {
        Column(Modifier.fillMaxSize()) {
            Text(
                title,
                modifier = Modifier.padding(start = padX, top = t.PadTop + 8.dp, bottom = 10.dp),
                color = t.Text,
                fontWeight = FontWeight.Bold,
                style = t.HeadingStyle,
            )
            // Rows take precedence: an error or loading flag with rows already present still shows
            // the rails. The warming line appears above the skeleton only while fetch progress
            // text exists.
            if (loading && rows.isEmpty()) {
                Column {
                    if (warmingLine != null) {
                        Text(
                            warmingLine,
                            modifier = Modifier
                                .padding(start = padX, top = 4.dp, end = padX, bottom = 8.dp)
                                .testTag("browse_warming_line"),
                            color = t.TextMuted,
                            fontSize = 15.sp,
                        )
                    }
                    RailsSkeleton(padX, cardWidth)
                }
            } else if (error != null && rows.isEmpty()) {
                // Focus goes to Retry once each time the error state is entered (retryFocusCoroutine).
                LaunchedEffect(Unit) { retryFocusCoroutine(retryFocus) }
                Column(
                    Modifier.padding(horizontal = padX, vertical = 36.dp),
                    verticalArrangement = Arrangement.spacedBy(14.dp),
                ) {
                    // The failure's message, or its toString when it has none.
                    Text(error, color = t.TextMuted, fontSize = 16.sp)
                    var retryFocused by remember { mutableStateOf(false) }
                    val shape = RoundedCornerShape(10.dp)
                    // Unfocused, the button shows accent text on a 16% accent fill. Focused, it
                    // shows background-colored text on solid accent.
                    Surface(
                        onClick = onRetry,
                        modifier = Modifier
                            .focusRequester(retryFocus)
                            .onFocusChanged { retryFocused = it.isFocused }
                            .focusGlow(retryFocused, 1.05f, 2),
                        shape = ClickableSurfaceDefaults.shape(shape),
                        colors = ClickableSurfaceDefaults.colors(
                            containerColor = t.Accent.copy(alpha = 0.16f),
                            focusedContainerColor = t.Accent,
                        ),
                        scale = ClickableSurfaceDefaults.scale(focusedScale = 1f),
                    ) {
                        Text(
                            "Retry",
                            modifier = Modifier.padding(horizontal = 18.dp, vertical = 8.dp),
                            color = if (retryFocused) t.Bg2 else t.Accent,
                            style = t.BodyStyle,
                        )
                    }
                }
            } else if (rows.isEmpty()) {
                // Reached when the fetch finished without error but returned no rows.
                Text(
                    "No titles available yet - try refreshing later.",
                    modifier = Modifier.padding(horizontal = padX, vertical = 24.dp),
                    color = t.TextMuted,
                    style = t.BodyStyle,
                )
            } else {
                // Shares listState with the focus effect above, which waits for its laid-out item
                // count before asking for focus.
                LazyColumn(
                    Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(top = 8.dp, bottom = t.PadTop + 44.dp),
                    verticalArrangement = Arrangement.spacedBy(t.SectionGap),
                ) {
                    // restore is non-null only for a rail whose items contain the pending cursor's
                    // key, so only that rail runs the scroll-and-focus effect.
                    itemsIndexed(rails) { index, rail ->
                        val items = railItems[rail.title].orEmpty()
                        val restore = pendingFocus.value?.takeIf { target -> items.any { itemKey(it) == target.itemKey } }
                        // onSelect records the rail, then saves a cursor of rail key, rail index,
                        // item key and item position before navigating. onFocused marks focus as
                        // seen, records the rail, drops the pending cursor once a restore has
                        // finished, and scrolls the column so the focused rail comes to the start.
                        BrowseRail(
                            rail = rail,
                            items = items,
                            isLoading = items.isEmpty() && exhausted[rail.title] == false,
                            cardWidth = cardWidth,
                            padX = padX,
                            onShown = { shown -> onRailShown(shown.title) },
                            onSelect = { item ->
                                focusedRail.value = index
                                // The opened card's cursor is kept (BrowseFocusCallback mode 0), so the page shown again focuses it.
                                BrowseFocusCallback(scrollKey, pendingFocus as MutableState<Any?>, 0)(BrowseCatalogueCursor(rail.key, index, itemKey(item), items.indexOf(item)))
                                onSelect(item)
                            },
                            scrollKey = "$scrollKey:$mediaType",
                            railIndex = index,
                            restore = restore,
                            focusRequester = when {
                                // Requester priority: a restored rail wins, then the first rail by
                                // title, then the last focused rail, then the shared requester.
                                // Example: when the restore targets the first rail, that rail gets
                                // restoreFocusRequester, not firstFocus.
                                restore != null -> restoreFocusRequester
                                rail.title == firstRailTitle -> firstFocus
                                index == focusedRail.value -> savedRailFocus
                                else -> otherRailsFocus
                            },
                            onItemLongClick = onItemLongClick,
                            onNearEnd = { onLoadMore(rail.title) },
                            upFocus = FocusRequester.Default,
                            downFocus = FocusRequester.Default,
                            onFocused = {
                                hasFocusedOnce.value = true
                                focusedRail.value = index
                                if (restored.value) pendingFocus.value = null
                                sectionScope.launch { listState.animateScrollToItem(index) }
                            },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Lays out the side nav and the browse content, maps nav choices to the callbacks, and dims the
 * content while the nav is expanded.
 */
@Composable
fun BrowseScreen(
    title: String,
    onSelect: (MediaItem) -> Unit,
    skin: LibrarySkin,
    onToggleSkin: () -> Unit,
    onHome: () -> Unit,
    onLiveTv: () -> Unit,
    onBrowse: (NavSection) -> Unit,
    onLibrary: () -> Unit,
    onSearch: () -> Unit,
    onSettings: () -> Unit,
    onOnline: () -> Unit,
    profile: Profile,
    onProfile: () -> Unit,
    onSignOut: () -> Unit,
    onRailShown: (String) -> Unit,
    onItemLongClick: (MediaItem) -> Unit,
    restoreFocus: Boolean,
) {
    val t = LocalAppTheme.current
    // Matched ignoring case, so "series" selects Series. Any other title selects Movies.
    val section = when {
        title.equals("Series", ignoreCase = true) -> NavSection.Series
        title.equals("My Stuff", ignoreCase = true) -> NavSection.MyStuff
        else -> NavSection.Movies
    }
    // Set from the nav's focus callback. It drives both the scrim below and the content pane's
    // blur modifier.
    val navExpanded = remember { mutableStateOf(false) }
    // Dims the content while the side nav is expanded.
    val scrimAlpha = animateFloatAsState(
        if (navExpanded.value) 0.55f else 0f,
        tween(220),
        label = "browseScrim",
    )
    // The nav takes its own width, and the content Box gets the rest through weight(1f).
    Row(Modifier.fillMaxSize().background(t.Bg2)) {
        SideNav(
            selected = NavTarget(section, title, title),
            onSelect = { destination ->
                when (destination) {
                    NavSection.Home -> onHome()
                    NavSection.LiveTv -> onLiveTv()
                    // Movies, Series, My Stuff, Discover and Guide all go through onBrowse.
                    // Destinations not listed here are ignored.
                    NavSection.Movies, NavSection.Series, NavSection.MyStuff -> onBrowse(destination)
                    NavSection.Discover, NavSection.Guide -> onBrowse(destination)
                    NavSection.Online -> onOnline()
                    NavSection.Search -> onSearch()
                    NavSection.Settings -> onSettings()
                    else -> {}
                }
            },
            onToggleSkin = onToggleSkin,
            skin = skin,
            profile = profile,
            onSwitchProfile = onProfile,
            onOpenProfileMenu = onProfile,
            onFocusChanged = { expanded -> navExpanded.value = expanded },
            focusRequester = remember { FocusRequester() },
            onLogout = onSignOut,
        )
        Box(
            Modifier
                .weight(1f)
                .fillMaxHeight()
                .contentPane(navExpanded.value, skin == LibrarySkin.Kids),
        ) {
            // Provides the content inset to everything inside the pane.
            CompositionLocalProvider(LocalContentInset provides ContentInset) {
                Box(Modifier.fillMaxSize()) {
                    // The profile id becomes cacheKey, which scopes preferences, lists, scroll
                    // keys and focus per profile.
                    BrowseContent(
                        title = title,
                        onSelect = onSelect,
                        onRailShown = onRailShown,
                        onItemLongClick = onItemLongClick,
                        cacheKey = profile.id,
                        restoreFocus = restoreFocus,
                    )
                    // Drawn after the content so it sits on top. It is skipped once the fade back
                    // to 0 ends. Example: alpha animates to 0.55 over 220 ms on expand.
                    if (scrimAlpha.value > 0f) {
                        Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = scrimAlpha.value)))
                    }
                }
            }
        }
    }
}

/**
 * A focusable chip. enabled is not passed to the Surface; it only changes the colors, styling the
 * chip like a selected one.
 */
@Composable
fun BrowseChip(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    enabled: Boolean = false,
    modifier: Modifier = Modifier,
) {
    val t = LocalAppTheme.current
    val shape = RoundedCornerShape(CHIP_RADIUS)
    var focused by remember { mutableStateOf(false) }
    // The plain surface fill is used only when the chip is neither selected nor enabled; otherwise
    // it gets a 16% accent fill. Focus always uses solid accent.
    Surface(
        onClick = onClick,
        modifier = modifier
            .onFocusChanged { focused = it.isFocused }
            .focusGlow(focused, 1.05f, 3),
        shape = ClickableSurfaceDefaults.shape(shape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (!selected && !enabled) t.Surface else t.Accent.copy(alpha = 0.16f),
            focusedContainerColor = t.Accent,
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1f),
        glow = ClickableSurfaceDefaults.glow(focusedGlow = Glow(elevationColor = t.GlowColor, elevation = 10.dp)),
    ) {
        Text(
            label,
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp),
            color = when {
                // Focus takes precedence, so a focused chip shows background-colored text on the
                // accent fill. Only selected chips are bold.
                focused -> t.Bg2
                selected || enabled -> t.Accent
                else -> t.Text
            },
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            style = t.BodyStyle,
        )
    }
}

/**
 * A fixed 2 by 6 block of placeholder posters, clipped to the width. Its 24 and 20 dp gaps match
 * the non-kids grid spacing.
 */
@Composable
fun GridSkeleton(width: Dp, padX: Dp) {
    Column(
        Modifier.fillMaxWidth().clipToBounds().padding(horizontal = padX),
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        repeat(2) {
            Row(horizontalArrangement = Arrangement.spacedBy(20.dp)) {
                repeat(6) {
                    Skeleton(Modifier.width(width).aspectRatio(0.6666667f), RoundedCornerShape(10.dp))
                }
            }
        }
    }
}

/**
 * One row of six placeholder posters with the theme's card gap, the same spacing as a real rail.
 */
@Composable
fun RailSkeleton(width: Dp, padX: Dp) {
    val t = LocalAppTheme.current
    Row(
        Modifier.fillMaxWidth().clipToBounds().padding(horizontal = padX),
        horizontalArrangement = Arrangement.spacedBy(t.CardGap),
    ) {
        repeat(6) {
            Skeleton(Modifier.width(width).aspectRatio(0.6666667f), RoundedCornerShape(10.dp))
        }
    }
}
