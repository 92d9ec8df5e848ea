/*
 * Builds the Compose Discover screens for a TV app: a landing screen that loads collection, studio
 * and network groups and shows them as horizontal rails of poster cards, plus paged poster grids
 * for one group or one actor. DiscoverScreen owns the landing state and passes the lists, the
 * loading flag, a retry action and focus requesters down to DiscoverContent. DiscoverContent
 * chooses between the skeleton, the retry notice and the rails, and GroupRail draws each rail.
 * DiscoverGroupScreen and PersonTitlesScreen keep items, page counters, loading and error in
 * remembered state keyed by spec or person id. They seed that state from BrowseRowCache when a
 * stateKey has an entry and write it back there on dispose. loadGroupPage and loadActorTitles
 * fetch 40-title pages, filter them for the Kids skin and report the outcome through callbacks.
 */
@file:JvmName("DiscoverScreenKt")
package com.syteto.tv.ui.discover

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.flow.first
import kotlin.coroutines.cancellation.CancellationException
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Glow
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.DiscoverGroup
import com.syteto.tv.data.FetchPersonPage
import com.syteto.tv.data.StudioPageLoader
import com.syteto.tv.data.fetchNetworksPage
import com.syteto.tv.data.loadCollectionPage
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.Profile
import com.syteto.tv.data.matchesKidsSignal as isKidSafe
import com.syteto.tv.ui.browse.BrowseRowCache
import com.syteto.tv.ui.browse.BrowseStepAction
import com.syteto.tv.ui.browse.BrowseSnapshot as GridSnapshot
import com.syteto.tv.ui.browse.railSection as PosterGrid
import com.syteto.tv.ui.components.brokenImagePlaceholder as ImagePlaceholder
import com.syteto.tv.ui.components.NavDestination
import com.syteto.tv.ui.components.NavItem
import com.syteto.tv.ui.components.HomeTopBar as NavRail
import com.syteto.tv.ui.components.RailTitle as RailHeader
import com.syteto.tv.ui.components.asyncImage as RemoteImage
import com.syteto.tv.ui.components.Skeleton as ShimmerBox
import com.syteto.tv.ui.components.premiumFocusMotion as focusGlow
import com.syteto.tv.ui.components.railCardWidth as posterWidth
import com.syteto.tv.ui.components.edgeFadeHorizontal
import com.syteto.tv.ui.components.rememberCachedListState as rememberSavedListState
import app.theme.CardShape
import theme.Skin as ContentKind
import app.theme.KidsCardShape
import theme.LocalAppColors
import theme.LocalSkin
import java.io.IOException
import kotlinx.coroutines.flow.first

/**
 * Discover landing body: a skeleton while the first load runs, an empty notice with a
 * focusable retry surface when nothing came back, otherwise the collection / studio /
 * network rails.
 */
@Composable
private fun DiscoverContent(
    collections: List<DiscoverGroup>,
    studios: List<DiscoverGroup>,
    networks: List<DiscoverGroup>,
    isLoading: Boolean,
    onRetry: () -> Unit,
    onOpenGroup: (DiscoverGroupSpec) -> Unit,
    firstCardFocus: FocusRequester,
    focusFirstCard: suspend (kotlinx.coroutines.CoroutineScope) -> Unit,
) {
    // t is the current LocalAppColors value; its paddings, spacings, colors and title style size
    // every part of this body.
    val t = LocalAppColors.current
    // The Kids skin changes the card width that both the skeleton and the rails use.
    val isKids = LocalSkin.current == ContentKind.Kids
    val edge = t.screenPadding
    // Scroll state of the landing column, obtained through rememberSavedListState under the
    // "discover" key.
    val listState = rememberSavedListState("discover")
    Box(Modifier.fillMaxSize().background(t.background)) {
        // The skeleton shows only while a load runs and all three lists are empty. A reload that
        // starts with rails already present falls to the last branch, so the old rails stay on
        // screen instead of returning to the skeleton.
        if (isLoading && collections.isEmpty() && studios.isEmpty() && networks.isEmpty()) {
            Column(Modifier.fillMaxSize()) {
                // Uses the same padding and style as the rails' title item, so the heading sits in
                // the same place in both branches.
                Text(
                    text = "Discover",
                    modifier = Modifier.padding(start = edge, top = t.topPadding + 8.dp),
                    color = t.textPrimary,
                    fontWeight = FontWeight.Bold,
                    style = t.titleStyle,
                )
                // Edge and the kids flag pass through so the placeholder cards match the real
                // rails' padding and card width.
                DiscoverSkeleton(edge, isKids)
            }
        } else if (!isLoading && collections.isEmpty() && studios.isEmpty() && networks.isEmpty()) {
            // This branch is reached only after loading has finished with all three lists empty.
            // The requester is attached to the Retry surface below, and the effect focuses it.
            val retryFocus = remember { FocusRequester() }
            // Keyed on Unit, so focus is requested once each time this branch enters composition,
            // not on every recomposition.
            LaunchedEffect(Unit) {
                // requestFocus throws if the requester is not yet attached to a node, so the
                // failure is swallowed rather than crashing the effect (FocusRetryEffect).
                FocusRetryEffect(retryFocus)
            }
            Column(
                modifier = Modifier.padding(horizontal = edge, vertical = 36.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                Text(
                    text = "Nothing to discover yet - your catalog is still indexing.",
                    color = t.textSecondary,
                    fontSize = 16.sp,
                )
                // Local focus flag, updated from onFocusChanged, that drives the border, the label
                // color and focusGlow.
                var focused by remember { mutableStateOf(false) }
                val shape = RoundedCornerShape(10.dp)
                // Activating this surface calls onRetry. focusedScale 1f keeps the surface at its
                // normal size when focused, and the border goes from a 1dp outline stroke to a 2dp
                // accent stroke.
                Surface(
                    onClick = onRetry,
                    modifier = Modifier
                        .focusRequester(retryFocus)
                        .onFocusChanged { focused = it.isFocused }
                        .focusGlow(focused, 1.05f, 2.dp),
                    shape = ClickableSurfaceDefaults.shape(shape, shape, shape, shape, shape),
                    colors = ClickableSurfaceDefaults.colors(
                        containerColor = t.surface,
                        focusedContainerColor = t.surfaceFocused,
                    ),
                    scale = ClickableSurfaceDefaults.scale(focusedScale = 1f),
                    border = ClickableSurfaceDefaults.border(
                        border = Border(
                            border = BorderStroke(
                                if (focused) 2.dp else 1.dp,
                                if (focused) t.accent else t.outline,
                            ),
                            shape = RoundedCornerShape(10.dp),
                        ),
                    ),
                ) {
                    // The label goes from textSecondary to textPrimary on focus, in step with the
                    // border change.
                    Text(
                        text = "Retry",
                        modifier = Modifier.padding(horizontal = 22.dp, vertical = 10.dp),
                        color = if (focused) t.textPrimary else t.textSecondary,
                    )
                }
            }
        } else {
            // Once the Collections rail is laid out, its first card takes the focus (RequestFirstCardFocus).
            LaunchedEffect(collections.isNotEmpty()) {
                // Completes once the Collections item is among the visible items or there are no
                // collections. With collections empty the condition holds at once, so the effect
                // never waits for a rail that is not there.
                snapshotFlow { listState.layoutInfo.visibleItemsInfo.any { it.key == "collections" } || collections.isEmpty() }.first { it }
                // Runs in the effect's own scope. Because the effect is keyed on
                // collections.isNotEmpty(), it runs again only when that flag flips, for example
                // from empty to loaded after a retry.
                focusFirstCard(this)
            }
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(bottom = t.topPadding + 44.dp),
                verticalArrangement = Arrangement.spacedBy(t.sectionSpacing),
            ) {
                // Fixed keys "title", "collections", "studios" and "networks" keep item identity
                // stable across reloads and let the focus effect above find the Collections item
                // by key.
                item(key = "title") {
                    Text(
                        text = "Discover",
                        modifier = Modifier.padding(start = edge, top = t.topPadding + 8.dp),
                        color = t.textPrimary,
                        fontWeight = FontWeight.Bold,
                        style = t.titleStyle,
                    )
                }
                // A rail is emitted only for a non-empty list, so a partial result shows just the
                // rails that have groups.
                if (collections.isNotEmpty()) {
                    item(key = "collections") {
                        // Only the Collections rail receives firstCardFocus, which GroupRail
                        // applies to the whole rail column through its modifier parameter.
                        GroupRail("Collections", collections, DiscoverCategory.Collection, edge, isKids, onOpenGroup, Modifier.focusRequester(firstCardFocus))
                    }
                }
                if (studios.isNotEmpty()) {
                    item(key = "studios") {
                        // Studios and Networks get the default Modifier, so neither carries a
                        // focus requester.
                        GroupRail("Studios", studios, DiscoverCategory.Studio, edge, isKids, onOpenGroup)
                    }
                }
                if (networks.isNotEmpty()) {
                    item(key = "networks") {
                        GroupRail("Networks", networks, DiscoverCategory.Network, edge, isKids, onOpenGroup)
                    }
                }
            }
        }
    }
}

/** Paged poster grid for one collection, studio or network, restoring its cached scroll state. */
@Composable
fun DiscoverGroupScreen(
    spec: DiscoverGroupSpec,
    onSelect: (HomeItem) -> Unit,
    onBack: () -> Unit,
    stateKey: String?,
    autoFocus: Boolean,
) {
    // Read on each composition and handed to both loading effects.
    val isKids = LocalSkin.current == ContentKind.Kids
    // Remembered without a key, so one client serves every page and survives spec changes.
    val api = remember { ApiClient() }
    // Looked up once per spec. With a null stateKey or no cached entry, the snapshot is null and
    // the grid starts empty on page 1 of 1.
    val snapshot = remember(spec) { stateKey?.let(BrowseRowCache::getEntry) }
    // The state below is keyed on spec, so switching groups while this screen stays composed
    // resets it from the new lookup.
    val items = remember(spec) { mutableStateOf(snapshot?.items ?: emptyList()) }
    val page = remember(spec) { mutableIntStateOf(snapshot?.page ?: 1) }
    val totalPages = remember(spec) { mutableIntStateOf(snapshot?.totalPages ?: 1) }
    // Starts true only without a snapshot. A restored grid shows its cached posters at once and
    // has no first-page loading state.
    val loading = remember(spec) { mutableStateOf(snapshot == null) }
    // Holds the last error message, or null, and is handed to PosterGrid.
    val error = remember(spec) { mutableStateOf<String?>(null) }
    // Scroll position is seeded from the snapshot's index and offset, or 0 and 0 for a fresh grid.
    val gridState = rememberLazyGridState(snapshot?.scrollIndex ?: 0, snapshot?.scrollOffset ?: 0)
    // One requester is shared by PosterGrid and both focus effects below.
    val focusRequester = remember { FocusRequester() }

    LaunchedEffect(items.value.isNotEmpty()) {
        // Only a restored grid with posters requests focus here. runCatching absorbs the exception
        // thrown when the requester is not yet attached to a node.
        if (snapshot != null && items.value.isNotEmpty()) {
            runCatching { focusRequester.requestFocus() }
        }
    }
    // A fresh load's first page moves focus to the first card (FirstCardFocusEffect, which nothing
    // started), once the grid has laid out the card holding the requester.
    LaunchedEffect(items.value.isNotEmpty()) {
        // Waits until the grid reports at least one item, or the list is empty, before handing
        // off. The effect restarts whenever items flip between empty and non-empty.
        snapshotFlow { gridState.layoutInfo.totalItemsCount }.first { it > 0 || items.value.isEmpty() }
        FirstCardFocusEffect(snapshot, items, focusRequester)
    }
    // Keep the loaded pages and scroll position so returning to this grid resumes in place.
    DisposableEffect(spec) {
        // Runs when the screen leaves composition or when spec changes. With a null stateKey
        // nothing is saved.
        onDispose {
            // The entry stores all loaded items, the page, the total pages and the first visible
            // index and offset. These are the same five fields that seed the state above on
            // return.
            if (stateKey != null) BrowseRowCache.setEntry(
                stateKey,
                GridSnapshot(
                    items.value,
                    page.intValue,
                    totalPages.intValue,
                    gridState.firstVisibleItemIndex,
                    gridState.firstVisibleItemScrollOffset,
                ),
            )
        }
    }
    // Page 1 (LoadPageEffect); a grid restored from the cache keeps its pages and does not refetch it.
    LaunchedEffect(spec) {
        // Receives the state holders rather than their values, so it can write loading, error,
        // items and totalPages directly.
        LoadPageEffect(snapshot, api, spec, isKids, loading, error, items, totalPages)
    }
    // Loads the next page once the grid nears the end of the loaded posters (GridPagingEffect).
    LaunchedEffect(spec) {
        // This is the only call here that receives page, the counter the snapshot saves on
        // dispose.
        GridPagingEffect(gridState, items, loading, page, totalPages, api, spec, isKids, error)
    }

    // The two flags split loading. The first is true only while there are no posters, and the
    // second only while more load beneath existing posters. The "dg:" string here differs from the
    // "pd:" string the actor grid passes.
    PosterGrid(
        spec.name,
        items.value,
        loading.value && items.value.isEmpty(),
        loading.value && items.value.isNotEmpty(),
        error.value,
        gridState,
        focusRequester,
        onSelect,
        Modifier,
        "dg:",
        stateKey,
        autoFocus,
    )
}

/** Loading placeholder: three shimmering rails of poster-shaped boxes. */
@Composable
private fun DiscoverSkeleton(edge: Dp, isKids: Boolean) {
    val t = LocalAppColors.current
    // Same posterWidth(isKids) that GroupRail uses, so the placeholders match real cards.
    val cardWidth = posterWidth(isKids)
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = edge, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(t.sectionSpacing),
    ) {
        // Three rails, each a 160 by 18dp header bar above six cards.
        repeat(3) {
            Column(verticalArrangement = Arrangement.spacedBy(t.headerSpacing)) {
                ShimmerBox(Modifier.width(160.dp).height(18.dp), RoundedCornerShape(4.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(t.cardSpacing)) {
                    repeat(6) {
                        // The aspect ratio is width over height, so a 120dp card would be 180dp
                        // tall, the same 2:3 shape GroupCard uses.
                        ShimmerBox(Modifier.width(cardWidth).aspectRatio(0.6666667f), RoundedCornerShape(10.dp))
                    }
                }
            }
        }
    }
}

/** One titled horizontal rail of group cards. */
@Composable
private fun GroupRail(
    title: String,
    groups: List<DiscoverGroup>,
    kind: DiscoverCategory,
    edge: Dp,
    isKids: Boolean,
    onOpenGroup: (DiscoverGroupSpec) -> Unit,
    modifier: Modifier = Modifier,
) {
    val t = LocalAppColors.current
    val cardWidth = posterWidth(isKids)
    Column(modifier, verticalArrangement = Arrangement.spacedBy(t.headerSpacing)) {
        // The header receives groups.size along with the title.
        RailHeader(title, Modifier.padding(horizontal = edge), groups.size)
        // A plain rememberLazyListState, not the cached list state that the landing column uses.
        val rowState = rememberLazyListState()
        // Insets the first and last cards by edge and leaves 16dp above and below the cards inside
        // the row.
        LazyRow(
            modifier = Modifier.fillMaxWidth().edgeFadeHorizontal(),
            state = rowState,
            contentPadding = PaddingValues(edge, 16.dp, edge, 16.dp),
            horizontalArrangement = Arrangement.spacedBy(t.cardSpacing),
        ) {
            // Keys must be unique within this row, and Compose throws on a repeated key, so two
            // groups sharing an id would fail here.
            // Each card is the tree's DiscoverTileItem: GroupCard with BrowseDeferredAction kind 1, which opens the
            // group's spec (collections parse the id back to a Long when loading, studios and networks load by name).
            items(groups.size, key = { "$title:${groups[it].id}" }, itemContent = DiscoverTileItem(groups, kind, cardWidth, isKids, onOpenGroup) as @Composable LazyItemScope.(Int) -> Unit)
        }
    }
}

/** Discover landing under the shared navigation rail, with a scrim while the rail is expanded. */
@Composable
fun DiscoverScreen(
    onSelect: (HomeItem) -> Unit,
    onOpenGroup: (DiscoverGroupSpec) -> Unit,
    skin: ContentKind,
    onToggleSkin: () -> Unit,
    onHome: () -> Unit,
    onLiveTv: () -> Unit,
    onBrowse: (NavDestination) -> Unit,
    onSearch: () -> Unit,
    onSettings: () -> Unit,
    onOnline: () -> Unit,
    profile: Profile?,
    onProfile: (() -> Unit)?,
    onSwitchProfile: (() -> Unit)?,
) {
    // Theme colors, used here only for the row background.
    val t = LocalAppColors.current
    @Suppress("UNUSED_VARIABLE")
    val isDarkCinema = LocalSkin.current == ContentKind.Cinema
    // One client for this screen's lifetime, reused by every reload.
    val api = remember { ApiClient() }
    // The lists and the loading flag are remembered without keys, so they survive recomposition
    // but start over if the screen leaves composition.
    val collections = remember { mutableStateOf(emptyList<DiscoverGroup>()) }
    val studios = remember { mutableStateOf(emptyList<DiscoverGroup>()) }
    val networks = remember { mutableStateOf(emptyList<DiscoverGroup>()) }
    // Starts true so the first composition shows the skeleton before any fetch returns.
    val loading = remember { mutableStateOf(true) }
    // The LaunchedEffect below is keyed on this counter, so a change in its value is what reruns
    // the load.
    val reloadTick = remember { mutableIntStateOf(0) }
    // Nothing caches this page's groups, so each load that brings collections focuses the first one's card.
    val firstCardFocus = remember { FocusRequester() }
    // Created once and passed to DiscoverContent, whose rails-branch effect calls it with its own
    // coroutine scope.
    val focusFirstCard = remember { RequestFirstCardFocus(null, collections, firstCardFocus) }
    LaunchedEffect(reloadTick.intValue) {
        // The three fetches run side by side (LoadDiscoverCounts) and fail independently. A failed
        // fetch leaves that list as it was, so a partial result still shows the rails that loaded.
        LoadDiscoverCounts(loading, api, collections, studios, networks)(this)
    }
    // Set through the callback the nav rail receives, which reports whether the rail is expanded.
    var scrimVisible by remember { mutableStateOf(false) }
    // Animates between 0 and 0.55 over 220ms, so the scrim fades in and out.
    val scrimAlpha by animateFloatAsState(
        if (scrimVisible) 0.55f else 0f,
        tween(220),
        label = "discoverScrim",
    )
    Row(Modifier.fillMaxSize().background(t.background)) {
        // The rail receives the Discover item as current, a destination handler, skin controls,
        // profile callbacks with no-op fallbacks, the scrim setter and its own remembered focus
        // requester.
        NavRail(
            NavItem(NavDestination.Discover, "Discover", "Discover"),
            { destination ->
                when (destination) {
                    NavDestination.Home -> onHome()
                    NavDestination.LiveTv -> onLiveTv()
                    NavDestination.Search -> onSearch()
                    NavDestination.Settings -> onSettings()
                    NavDestination.Online -> onOnline()
                    // Choosing Discover does nothing because it is this screen. Any destination
                    // not named above goes to onBrowse.
                    NavDestination.Discover -> Unit
                    else -> onBrowse(destination)
                }
            },
            onToggleSkin,
            skin,
            profile,
            onProfile ?: {},
            onSwitchProfile ?: {},
            { scrimVisible = it },
            remember { FocusRequester() },
        )
        // weight(1f) gives the content all the width left beside the rail. The scrim shares this
        // Box, so it covers the content but not the rail.
        Box(Modifier.weight(1f).fillMaxHeight()) {
            // BrowseStepAction built from reloadTick and 1 is cast to a plain function and used as
            // the retry action.
            DiscoverContent(
                collections.value,
                studios.value,
                networks.value,
                loading.value,
                BrowseStepAction(reloadTick, 1) as () -> Unit,
                onOpenGroup,
                firstCardFocus,
                focusFirstCard,
            )
            // Skipped entirely at alpha 0, so no invisible overlay stays composed once the
            // fade-out ends.
            if (scrimAlpha > 0f) {
                Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = scrimAlpha)))
            }
        }
    }
}

/** Poster-shaped card for one collection, studio or network. */
@Composable
internal fun GroupCard(
    group: DiscoverGroup,
    kind: DiscoverCategory,
    width: Dp,
    isKids: Boolean,
    onClick: () -> Unit,
) {
    val t = LocalAppColors.current
    // The Kids skin swaps the card shape, and the same shape clips the image or placeholder
    // inside.
    val shape = if (isKids) KidsCardShape else CardShape
    // Focus flag fed by onFocusChanged that drives focusGlow.
    var focused by remember { mutableStateOf(false) }
    Column(Modifier.width(width)) {
        // Both container colors are t.surface and focusedScale is 1f. Focus therefore shows only
        // through focusGlow and the Surface glow, 18dp when focused and 12dp when pressed.
        Surface(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(0.6666667f)
                .onFocusChanged { focused = it.isFocused }
                .focusGlow(focused, 1.05f, 4.dp),
            shape = ClickableSurfaceDefaults.shape(shape, shape, shape, shape, shape),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = t.surface,
                focusedContainerColor = t.surface,
            ),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1f),
            glow = ClickableSurfaceDefaults.glow(
                focusedGlow = Glow(elevationColor = t.glow, elevation = 18.dp),
                pressedGlow = Glow(elevationColor = t.glow, elevation = 12.dp),
            ),
        ) {
            // A null posterUrl shows the placeholder in the card's shape instead of loading an
            // image.
            val image = group.posterUrl
            if (image != null) {
                RemoteImage(image, group.name, Modifier.fillMaxSize().clip(shape), ContentScale.Crop)
            } else {
                ImagePlaceholder(Modifier.fillMaxSize(), shape)
            }
        }
    }
}

/** Round portrait and name above an actor's titles. */
@Composable
private fun PersonHeader(name: String, imageUrl: String?) {
    val t = LocalAppColors.current
    val edge = t.screenPadding
    // Padded by screenPadding at both sides, topPadding plus 8dp above and 10dp below, with 18dp
    // between portrait and name.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = edge, top = t.topPadding + 8.dp, end = edge, bottom = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(18.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 78dp box is clipped to a circle, so a loaded image is cropped round. The placeholder
        // also gets CircleShape.
        Box(Modifier.size(78.dp).clip(CircleShape)) {
            if (imageUrl != null) {
                RemoteImage(imageUrl, name, Modifier.fillMaxSize(), ContentScale.Crop)
            } else {
                ImagePlaceholder(Modifier.fillMaxSize(), CircleShape)
            }
        }
        Text(
            text = name,
            color = t.textPrimary,
            fontWeight = FontWeight.Bold,
            style = t.titleStyle,
        )
    }
}

/** Paged poster grid of one actor's titles, headed by the actor's portrait. */
@Composable
fun PersonTitlesScreen(
    personId: Long,
    name: String,
    imageUrl: String?,
    onSelect: (HomeItem) -> Unit,
    onBack: () -> Unit,
    stateKey: String?,
    autoFocus: Boolean,
) {
    val isKids = LocalSkin.current == ContentKind.Kids
    val api = remember { ApiClient() }
    // State mirrors DiscoverGroupScreen but is keyed on personId, so moving to another actor
    // resets items, pages, loading and error from a fresh lookup.
    val snapshot = remember(personId) { stateKey?.let(BrowseRowCache::getEntry) }
    val items = remember(personId) { mutableStateOf(snapshot?.items ?: emptyList()) }
    val page = remember(personId) { mutableIntStateOf(snapshot?.page ?: 1) }
    val totalPages = remember(personId) { mutableIntStateOf(snapshot?.totalPages ?: 1) }
    // True only when no snapshot was found, so a restored grid starts out not loading.
    val loading = remember(personId) { mutableStateOf(snapshot == null) }
    val error = remember(personId) { mutableStateOf<String?>(null) }
    val gridState = rememberLazyGridState(snapshot?.scrollIndex ?: 0, snapshot?.scrollOffset ?: 0)
    val focusRequester = remember { FocusRequester() }

    LaunchedEffect(items.value.isNotEmpty()) {
        // A restored grid requests focus once posters exist, and runCatching absorbs the failure
        // if the requester is not attached yet.
        if (snapshot != null && items.value.isNotEmpty()) {
            runCatching { focusRequester.requestFocus() }
        }
    }
    // A fresh load focuses the first card, as in DiscoverGroupScreen.
    LaunchedEffect(items.value.isNotEmpty()) {
        // Same wait as the group grid: it proceeds once an item is laid out or once items are
        // empty.
        snapshotFlow { gridState.layoutInfo.totalItemsCount }.first { it > 0 || items.value.isEmpty() }
        FirstCardFocusEffect(snapshot, items, focusRequester)
    }
    // Keep the loaded pages and scroll position so returning to this grid resumes in place.
    DisposableEffect(personId) {
        // Saves under stateKey on dispose or when personId changes. Nothing is saved with a null
        // stateKey.
        onDispose {
            if (stateKey != null) BrowseRowCache.setEntry(
                stateKey,
                GridSnapshot(
                    items.value,
                    page.intValue,
                    totalPages.intValue,
                    gridState.firstVisibleItemIndex,
                    gridState.firstVisibleItemScrollOffset,
                ),
            )
        }
    }
    // Page 1 of the actor's titles (DiscoverPageLoad); a restored grid keeps its pages.
    LaunchedEffect(personId) {
        // Receives the state holders so it can set loading, error, items and totalPages itself.
        loadPersonTitles(snapshot, api, personId, isKids, loading, error, items, totalPages)
    }
    // Loads the next page once the last visible poster is within 12 of the end (collectGridPaging).
    LaunchedEffect(personId) {
        // The only call here given page, the counter that onDispose saves.
        collectGridPaging(gridState, items, loading, page, totalPages, api, personId, isKids, error)
    }

    // Unlike the group grid, this passes PersonHeader as a trailing composable argument and uses
    // the "pd:" string.
    PosterGrid(
        name,
        items.value,
        loading.value && items.value.isEmpty(),
        loading.value && items.value.isNotEmpty(),
        error.value,
        gridState,
        focusRequester,
        onSelect,
        Modifier,
        "pd:",
        stateKey,
        autoFocus,
        { PersonHeader(name, imageUrl) },
    )
}

/** Fetches one page of a group's titles, keeping only kid-safe ones for the Kids skin. */
suspend fun loadGroupPage(
    api: ApiClient,
    spec: DiscoverGroupSpec,
    page: Int,
    isKids: Boolean,
    onLoaded: (List<HomeItem>, Int) -> Unit,
    onError: (String) -> Unit,
) {
    // runCatching turns any throw from the chosen loader, including the IOException below, into a
    // failure result.
    runCatching {
        // Each branch asks for 40 titles per page and yields a result with items and totalPages,
        // so the handlers below treat all three kinds alike.
        when (spec.kind) {
            DiscoverCategory.Collection -> {
                // Collection ids arrive as strings. "12" becomes 12L, while "abc" throws here and
                // reaches onError as "Collection id is not numeric".
                val id = spec.id.toLongOrNull() ?: throw IOException("Collection id is not numeric")
                api.loadCollectionPage(id, page, 40)
            }
            // Studios and networks are fetched by name, not by id.
            DiscoverCategory.Studio -> StudioPageLoader(api, spec.name, page, 40).load()
            DiscoverCategory.Network -> api.fetchNetworksPage(spec.name, page, 40)
        }
    }.onSuccess { result ->
        val items = if (isKids) result.items.filter { it.isKidSafe() } else result.items
        // Filtering happens after the fetch, so a Kids page can hold fewer than 40 items while
        // totalPages stays as reported. For example, a page of 40 with 9 kid-safe titles passes 9.
        onLoaded(items, result.totalPages)
    }.onFailure {
        // Cancellation is rethrown so a cancelled caller stops instead of showing an error. Every
        // other failure becomes a message.
        if (it is CancellationException) throw it
        // Uses the exception's message, or the fixed text when that message is null.
        onError(it.message ?: "Couldn't load this list")
    }
}

/** Fetches one page of an actor's titles, keeping only kid-safe ones for the Kids skin. */
suspend fun loadActorTitles(
    client: ApiClient,
    id: Long,
    page: Int,
    isKids: Boolean,
    onLoaded: (List<HomeItem>, Int) -> Unit,
    onError: (String) -> Unit,
) {
    runCatching {
        // Requests 40 titles per page for the given person id.
        FetchPersonPage(client, id, page, 40).fetch()
    }.onSuccess { result ->
        val items = if (isKids) result.items.filter { it.isKidSafe() } else result.items
        onLoaded(items, result.totalPages)
    }.onFailure {
        // Any failure goes to onError with its message, or the fallback text when the message is
        // null.
        onError(it.message ?: "Couldn't load this actor's titles")
    }
}

/** Sets a grid's loading flag (DiscoverStateFlowCollector, and the error callbacks clearing it). */
fun setFlag(state: androidx.compose.runtime.MutableState<in Boolean>, value: Boolean) {
    // MutableState<in Boolean> accepts any state whose type is Boolean or a supertype of it, such
    // as MutableState<Boolean> or MutableState<Any?>.
    state.value = value
}

/** Sets an actor grid's loading flag (DiscoverFlowCollector, and the error callbacks clearing it). */
fun setToggle(state: androidx.compose.runtime.MutableState<in Boolean>, value: Boolean) {
    // Performs the same write as setFlag, and accepts the same states.
    state.value = value
}
