/*
 * Builds the TV home screen in Compose. HomeScreen creates a HomeViewModel for each account,
 * profile and language, refreshes it on resume, shows the preview hint and taste dialogs, and
 * passes the model's state to HomeContent. HomeContent turns state.rows into the rails that are
 * shown (kids filtering, de-duplication, ordering, dropping empty rows), picks the hero or
 * featured items, and owns the focus-restore and hero playback state. HomeRail draws one row and
 * reports each focused card back as a FocusTarget. The strings from itemKey and railKey key the
 * lazy lists and also match saved focus to rails and cards.
 */
@file:JvmName("HomeScreenKt")

package com.syteto.tv.ui.home

import android.content.Context
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusRestorer
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Glow
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.syteto.tv.data.ContentLanguageStore
import com.syteto.tv.data.HomeRow
import com.syteto.tv.data.HomeItem as MediaItem
import com.syteto.tv.data.Profile
import com.syteto.tv.data.Session
import com.syteto.tv.data.TasteOnboarding as TastePrompt
import com.syteto.tv.data.TasteTitle
import com.syteto.tv.data.EventFeedHelper.isLiveEventItem as isLiveItem
import com.syteto.tv.data.kidsRows
import com.syteto.tv.ui.browse.BrowseTarget
import com.syteto.tv.ui.browse.browseTargetFor
import com.syteto.tv.ui.components.HomeTopBar
import com.syteto.tv.ui.components.LocalRailMetrics
import com.syteto.tv.ui.components.NavDestination
import com.syteto.tv.ui.components.NavItem
import com.syteto.tv.ui.components.ContinueWatchingCard
import com.syteto.tv.ui.components.PosterCard
import com.syteto.tv.ui.components.PreviewHintDialog
import com.syteto.tv.ui.components.RailTitle
import com.syteto.tv.ui.components.defaultRailMetrics
import com.syteto.tv.ui.components.edgePadding
import com.syteto.tv.ui.components.focusPop
import com.syteto.tv.ui.components.homeContentBlur
import com.syteto.tv.ui.components.posterWidth
import com.syteto.tv.ui.components.railListState
import com.syteto.tv.ui.components.rememberPreviewSettings
import com.syteto.tv.ui.search.SearchState
import common.HomeBackdrop
import common.focusIndexFor
import common.focusRestoreKey
import kotlinx.coroutines.launch
import metrics.railMetricsOf
import overlay.HomeOverlay
import theme.LocalAppPalette
import theme.LocalSkin
import theme.Skin

private val railOrder = listOf("continue", "upnext", "foryou", "live", "on_now", "trending", "recommend", "new")

val railAccentColors: Set<Color> = setOf(Color.Black, Color.DarkGray, Color.Gray, Color.LightGray, Color.White)

/** Rows whose items are only de-duplicated within the row itself. */
val selfDedupedRowIds: Set<String> = setOf(
    "continue", "continue_watching", "upnext", "up_next", "featured",
    "foryou", "fresh_for_you", "new_for_you", "trending_for_you", "new_noteworthy", "upcoming",
    "movies_for_you", "shows_for_you", "action", "comedies", "scifi_fantasy", "thrillers",
    "trending_series", "critically_acclaimed",
)

/** Rows whose items are de-duplicated against every other row on the home screen. */
val crossDedupedRowIds: Set<String> = setOf("home_movie", "home_tv", "trending", "recommended", "popular")

val liveNowRowIds: Set<String> = setOf("on_now", "tonight_live", "live_events", "main_live")

/**
 * Draws one row, either as wide resume/up-next cards or as poster cards followed by an optional
 * More card. Focus restore works by attaching the given focusRequester to at most one card in this
 * rail: the card whose position equals focusIndex while focusTarget names this rail. Every focused
 * card reports a FocusTarget made of the rail key, its itemKey and its position. Only the rail at
 * index 0 also calls onRowFocused.
 */
@Composable
fun HomeRail(
    row: HomeRow,
    index: Int,
    focusKeyPrefix: String,
    isFocusedRow: Boolean,
    focusTarget: FocusTarget?,
    focusRequester: FocusRequester,
    onItemFocused: (FocusTarget) -> Unit,
    onRowFocused: () -> Unit,
    onOpen: (MediaItem) -> Unit,
    onBrowse: (BrowseTarget) -> Unit,
    onOpenRow: (HomeRow) -> Unit,
    onPlay: (MediaItem) -> Unit = onOpen,
) {
    val palette = LocalAppPalette.current
    val kids = LocalSkin.current == Skin.Kids
    Column(verticalArrangement = Arrangement.spacedBy(palette.rowSpacing), horizontalAlignment = Alignment.Start) {
        // Recomputed only when the row instance changes. It is null for continue, up-next and
        // live-titled rows, and in that case no More card is appended.
        val browseTarget = remember(row) { rowBrowseTarget(row) }
        val items = row.items
        RailTitle(row.title, Modifier.padding(horizontal = edgePadding()), items.size)
        val id = row.id
        val title = row.title
        // Matches by id or by a case-insensitive title prefix. A row with any id titled "continue
        // watching" is still treated as a resume rail.
        val isContinue = id == "continue" || title.startsWith("Continue", ignoreCase = true)
        val isUpNext = id == "upnext" || id == "up_next" || title.startsWith("Up Next", ignoreCase = true)
        val isContinueOrUpNext = isContinue || isUpNext
        // Only the exact id "foryou" gets the narrower fixed card width below.
        val isForYou = id == "foryou"
        val key = railKey(row)
        // Keys are rebuilt only when the items list instance changes. They are the keys that
        // focusIndexFor searches for the saved item.
        val itemKeys = remember(items) { items.map { itemKey(it) } }
        // The view-all sentinel maps to -1 so that no poster card matches; the More card checks
        // focusViewAll instead. Otherwise the index comes from focusIndexFor, using the saved
        // position (0 when there is none), the saved item key and this rail's keys.
        val focusIndex = if (focusTarget?.itemKey == "__rail_view_all__") {
            -1
        } else {
            focusIndexFor(focusTarget?.index ?: 0, focusTarget?.itemKey, itemKeys)
        }
        // Unlike focusIndex, this also checks that the target belongs to this rail, because the
        // More card's key is the same in every rail.
        val focusViewAll = focusTarget?.rowKey == key && focusTarget.itemKey == "__rail_view_all__"
        // The scroll state is looked up under a name built from the focus prefix, ":rail:" and the
        // rail key.
        val railState = railListState(focusKeyPrefix + ":rail:" + key)
        // HomeContent drops rows with no items before calling here, so from that caller this
        // placeholder is not reached.
        if (items.isEmpty()) {
            EmptyRail(title)
        } else {
            val background = palette.background
            val spacing = palette.railSpacing
            if (isContinueOrUpNext) {
                // Runs again when the rail, its item keys or its focused-row flag change. A resume
                // rail that does not hold the saved focus is snapped back to its first card. Up
                // Next rails keep their scroll position.
                LaunchedEffect(key, itemKeys, isFocusedRow) {
                    if (!isFocusedRow && isContinue) railState.scrollToItem(0)
                }
                val fadeEdge = edgePadding()
                val railModifier = Modifier
                    .graphicsLayer {
                        compositingStrategy =
                            if (railState.canScrollBackward) CompositingStrategy.Offscreen else CompositingStrategy.Auto
                    }
                    .drawWithContent {
                        // The content is drawn first so the gradient lies on top of the cards.
                        drawContent()
                        // The fade appears only after the rail has scrolled past its start, so the
                        // first card is never veiled at rest. With an edge padding of 48 dp on a
                        // 2x screen, the band is 96 px wide and goes from the opaque background
                        // colour to transparent.
                        if (railState.canScrollBackward) {
                            drawRect(
                                Brush.horizontalGradient(listOf(background, Color.Transparent), endX = fadeEdge.toPx()),
                                size = Size(fadeEdge.toPx(), size.height),
                            )
                        }
                    }
                val edge = edgePadding()
                LazyRow(
                    modifier = railModifier,
                    state = railState,
                    contentPadding = PaddingValues(edge, 16.dp, edge, 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(spacing),
                ) {
                    // Lazy list keys must be unique. Rows coming from HomeContent are
                    // de-duplicated by id first, and the id leads each itemKey.
                    itemsIndexed(items, key = { _, item -> itemKey(item) }) { itemIndex, item ->
                        // The tree's episode-rail card (RailItemContent): RESUME or UP NEXT, and
                        // select plays from the saved position.
                        ContinueWatchingCard(
                            item = item,
                            onClick = { onPlay(item) },
                            modifier = (if (itemIndex == focusIndex && focusTarget?.rowKey == key) {
                                Modifier.focusRequester(focusRequester)
                            } else {
                                Modifier
                            }).onFocusChanged {
                                // Reports every gain of focus so the parent can store it.
                                // onRowFocused fires only for the topmost rail.
                                if (it.isFocused) {
                                    onItemFocused(FocusTarget(key, itemKey(item), itemIndex))
                                    if (index == 0) onRowFocused()
                                }
                            },
                            width = if (kids) 320 else 300,
                            label = if (isUpNext) "UP NEXT" else "RESUME",
                        )
                    }
                }
            } else {
                // For You rails use fixed widths: 178 for the kids skin and 150 otherwise. Every
                // other rail takes posterWidth for the skin.
                val cardWidth: Float = if (isForYou) {
                    if (kids) 178f else 150f
                } else {
                    posterWidth(kids)
                }
                val fadeEdge = edgePadding()
                val railModifier = Modifier
                    .graphicsLayer {
                        compositingStrategy =
                            if (railState.canScrollBackward) CompositingStrategy.Offscreen else CompositingStrategy.Auto
                    }
                    .drawWithContent {
                        drawContent()
                        if (railState.canScrollBackward) {
                            drawRect(
                                Brush.horizontalGradient(listOf(background, Color.Transparent), endX = fadeEdge.toPx()),
                                size = Size(fadeEdge.toPx(), size.height),
                            )
                        }
                    }
                val edge = edgePadding()
                LazyRow(
                    modifier = railModifier,
                    state = railState,
                    contentPadding = PaddingValues(edge, 16.dp, edge, 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(spacing),
                ) {
                    // showProgress and upNext follow the same id-or-title tests as the resume
                    // branch. A long press opens the whole row rather than the single item.
                    itemsIndexed(items, key = { _, item -> itemKey(item) }) { itemIndex, item ->
                        PosterCard(
                            item = item,
                            width = cardWidth,
                            kids = kids,
                            showProgress = isContinue,
                            upNext = isUpNext,
                            modifier = if (itemIndex == focusIndex && focusTarget?.rowKey == key) {
                                Modifier.focusRequester(focusRequester)
                            } else {
                                Modifier
                            },
                            onFocused = {
                                onItemFocused(FocusTarget(key, itemKey(item), itemIndex))
                                if (index == 0) onRowFocused()
                            },
                            onClick = { onOpen(item) },
                            onLongClick = { onOpenRow(row) },
                        )
                    }
                    // The More card is added last with the same sentinel key used in saved focus
                    // targets. This is how focusViewAll finds it.
                    if (browseTarget != null && !isContinueOrUpNext) {
                        item(key = "__rail_view_all__") {
                            MoreCard(
                                cardWidth,
                                onClick = { onBrowse(browseTarget) },
                                modifier = if (focusViewAll) Modifier.focusRequester(focusRequester) else Modifier,
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun EmptyRail(title: String) {
    // The box height and corner radius grow for the kids skin. The message shows the row title,
    // for example "Nothing in Comedies yet."
    val palette = LocalAppPalette.current
    val kids = LocalSkin.current == Skin.Kids
    Box(
        Modifier
            .padding(horizontal = edgePadding())
            .fillMaxWidth(1f)
            .height(if (kids) 104.dp else 86.dp)
            .clip(RoundedCornerShape(if (kids) 18.dp else 8.dp))
            .background(palette.surfaceVariant, RectangleShape),
        contentAlignment = Alignment.CenterStart,
    ) {
        Text(
            "Nothing in $title yet.",
            Modifier.padding(horizontal = if (kids) 24.dp else 20.dp),
            color = palette.textSecondary,
            fontSize = (if (kids) 16 else 14).sp,
        )
    }
}

@Composable
fun EmptyPicks(loading: Boolean, message: String?, onRetry: () -> Unit, modifier: Modifier) {
    // Shown in place of the rails. HomeContent passes loading as true while the feed loads and
    // also while kids rows are held back.
    val palette = LocalAppPalette.current
    val retryFocus = remember { FocusRequester() }
    // A loading state gets larger corners and text than the empty state.
    val corner = if (loading) 18.dp else 10.dp
    Column(
        modifier,
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            if (loading) "Finding picks for you\u2026" else "No picks to show yet",
            color = palette.textPrimary,
            fontSize = if (loading) 22.sp else 18.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
        )
        // A non-null message, such as the state's error, replaces the default second line in both
        // modes.
        Text(
            message ?: if (loading) "Hang tight - we're loading your family picks." else "Your library will appear here shortly.",
            color = palette.textSecondary,
            fontSize = (if (loading) 15 else 13).sp,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(6.dp))
        val shape = RoundedCornerShape(corner)
        Surface(
            onClick = onRetry,
            modifier = Modifier.focusRequester(retryFocus).onFocusChanged { },
            shape = ClickableSurfaceDefaults.shape(shape),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = palette.surface,
                focusedContainerColor = palette.surface,
            ),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.0f),
            border = ClickableSurfaceDefaults.border(
                border = Border(BorderStroke(1.dp, palette.accent.copy(alpha = 0.55f)), shape = RoundedCornerShape(corner)),
                focusedBorder = Border(BorderStroke(2.dp, palette.accent), shape = RoundedCornerShape(corner)),
            ),
        ) {
            Text(
                "Retry",
                Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
                color = palette.textPrimary,
                fontSize = if (loading) 16.sp else 14.sp,
            )
        }
    }
    // Runs once each time this block enters composition, so the Retry button takes focus as soon
    // as the placeholder appears.
    LaunchedEffect(Unit) { retryFocus.requestFocus() }
}

/**
 * Sets up the data side of the home screen and stacks the content, the overlay and up to two
 * dialogs inside one focus group. The view model is keyed by account scope, profile and language.
 * Changing any of these gives a separate HomeViewModel instance with its own state and list
 * scroll.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun HomeScreen(
    onLiveTv: () -> Unit,
    skin: Skin,
    onToggleSkin: () -> Unit,
    onPlay: (MediaItem) -> Unit,
    onNavigate: (NavDestination) -> Unit,
    onOpenSearch: () -> Unit,
    onOpenMovies: () -> Unit,
    onOpenGuide: () -> Unit,
    onOpenSettings: () -> Unit,
    profile: Profile?,
    onSwitchProfile: () -> Unit,
    onOpenProfileMenu: () -> Unit,
    onOpenDetails: (MediaItem) -> Unit,
    onBrowse: (BrowseTarget) -> Unit,
    onOpenRow: (HomeRow) -> Unit,
    restoreFocus: Boolean,
    onFocusSaved: (String, String) -> Unit,
    onHeroChange: (MediaItem?) -> Unit,
    searchState: SearchState,
    onCloseSearch: () -> Unit,
    onSearchResult: (MediaItem) -> Unit,
) {
    val context: Context = LocalContext.current
    // The store is rebuilt when the profile id or the signed-in user changes. A change to the
    // profile's language alone reuses the old store.
    val languageStore = remember(profile?.id, Session.userId) {
        ContentLanguageStore(context, profile?.id, profile?.language)
    }
    // Until the store emits, the profile language is used, or "en" when there is none.
    val languageState = languageStore.language.collectAsStateWithLifecycle(profile?.language ?: "en")
    // Session.language is overwritten with the current value on every composition of this
    // function.
    Session.language = languageState.value
    // Picks the most specific identity available. For example, user id 42 gives "user:42". Without
    // a user id, a non-blank account label is used. Otherwise the result is "session:" plus the
    // hash of the instance id, or "session:0" when that is null too.
    val accountScope = Session.userId?.let { "user:$it" }
        ?: Session.accountLabel?.takeIf { !it.isBlank() }
        ?: "session:${Session.instanceId?.hashCode() ?: 0}"
    // Example key: "home-user:42-7-en" for profile 7 in English. Without a profile, the middle
    // part is "default".
    val viewModelKey = "home-" + accountScope + "-" + (profile?.id ?: "default") + "-" + languageState.value
    val homeViewModel: HomeViewModel = viewModel(
        key = viewModelKey,
        factory = viewModelFactory {
            // The factory runs only when no view model exists yet under this key, so the context,
            // profile and language are taken from that moment.
            initializer { HomeViewModel(context, profile, accountScope, languageState.value) }
        },
    )
    val state by homeViewModel.state.collectAsState()
    // Once the rows are in, Movies' and Series' lists are fetched into MediaListCache under the language-scoped key Browse reads.
    DelayedAccountSyncEffect(accountScope + "|lang:" + languageState.value, profile, homeViewModel.state.collectAsState())
    // The saved-focus key depends on the account and profile but not on the language, so the focus
    // position survives a language switch.
    val focusKey = remember(accountScope, profile?.id) { focusRestoreKey(accountScope, profile?.id, "home") }
    // Tells the view model when the profile changes or its restricted flag flips.
    LaunchedEffect(profile?.id, profile?.restricted) { homeViewModel.onProfileChanged(profile) }
    // The effect is keyed on whether rows exist, not on their content. A snapshot is saved when
    // rows first appear, or when the account or profile changes while rows are present.
    LaunchedEffect(state.rows.isNotEmpty(), accountScope, profile?.id) {
        if (state.rows.isNotEmpty()) saveHomeSnapshot(accountScope, profile?.id, state)
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    // A lifecycle observer added to an owner that is already resumed receives ON_RESUME when it is
    // added. So a refresh runs right away, and again on every later return to the foreground.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) homeViewModel.refresh()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose, or when the owner changes, stops refreshes from a
        // screen that is no longer shown.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    val previewSettings = rememberPreviewSettings().value
    // Unlike accountScope, a missing account label falls back to the plain word "session".
    val scopeName = Session.accountLabel?.takeIf { !it.isBlank() } ?: "session"
    var showPreviewHint by remember { mutableStateOf(false) }
    LaunchedEffect(
        previewSettings.mode,
        previewSettings.enabled(),
        previewSettings.quality,
        previewSettings.muted(),
        scopeName,
    ) {
        // The check runs again when any preview setting or the scope name changes. It can only
        // turn the hint on; dismissing the dialog turns it off.
        if (shouldShowPreviewHint(context, scopeName, previewSettings)) showPreviewHint = true
    }
    val rootFocus = remember { FocusRequester() }
    val headerFocus = remember { FocusRequester() }
    val searchFocus = remember { FocusRequester() }
    // The list state lives in the view model, so the feed's scroll position lasts as long as that
    // model does.
    val listState = homeViewModel.listState
    // Only offer the header focus target while the feed is scrolled to the very top.
    val atTop = listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset < 200
    // Needs a non-null profile with showHeader set.
    val focusHeader = profile != null && profile.showHeader && atTop
    Box(
        Modifier.fillMaxSize().focusRequester(rootFocus).focusRestorer().focusGroup(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The hero receives headerFocus only while focusHeader holds; otherwise it gets null.
        // searchFocus is passed as the content requester, so the feed list and the overlay share
        // that requester.
        HomeContent(
            state, listState, homeViewModel::retry, onLiveTv, skin, onToggleSkin, onPlay, onNavigate,
            onOpenSearch, onOpenMovies, onOpenGuide, onOpenSettings, profile, onSwitchProfile, onOpenProfileMenu,
            onOpenDetails, onBrowse, onOpenRow, focusKey, restoreFocus, onFocusSaved, onHeroChange,
            if (focusHeader) headerFocus else null, searchFocus,
        )
        HomeOverlay(
            context, profile, rootFocus, searchState, onCloseSearch, onSearchResult, onOpenDetails, atTop,
            headerFocus, searchFocus,
        )
        if (showPreviewHint) {
            PreviewHintDialog(onDismiss = { showPreviewHint = false })
        }
        // The dialog stays up while the state holds a prompt. Submitting or skipping goes to the
        // view model, which decides when the prompt clears.
        val tastePrompt = state.tastePrompt
        if (tastePrompt != null) {
            TastePromptDialog(
                tastePrompt,
                state.tasteSubmitting,
                state.tasteError,
                homeViewModel::submitTaste,
                homeViewModel::skipTaste,
            )
        }
    }
}

/**
 * Shapes the rows for display and owns every piece of hero, overlay and focus-restore state. Focus
 * restore moves through three flags. restorePending starts the scroll to the saved rail.
 * restoreDone switches the requester that rails attach from topBarFocus to restoreRequester.
 * pendingTarget tracks the latest focused card. Hero playback is reset whenever heroKey names a
 * different hero.
 */
@Composable
fun HomeContent(
    state: HomeUiState,
    listState: LazyListState,
    onRetry: () -> Unit,
    onLiveTv: () -> Unit,
    skin: Skin,
    onToggleSkin: () -> Unit,
    onPlay: (MediaItem) -> Unit,
    onNavigate: (NavDestination) -> Unit,
    onOpenSearch: () -> Unit,
    onOpenMovies: () -> Unit,
    onOpenGuide: () -> Unit,
    onOpenSettings: () -> Unit,
    profile: Profile?,
    onSwitchProfile: () -> Unit,
    onOpenProfileMenu: () -> Unit,
    onOpenDetails: (MediaItem) -> Unit,
    onBrowse: (BrowseTarget) -> Unit,
    onOpenRow: (HomeRow) -> Unit,
    focusKey: String,
    restoreFocus: Boolean,
    onFocusSaved: (String, String) -> Unit,
    onHeroChange: (MediaItem?) -> Unit,
    headerFocus: FocusRequester?,
    contentFocus: FocusRequester?,
) {
    val palette = LocalAppPalette.current
    val kids = skin == Skin.Kids
    val kidsReady = state.kidsReady
    val hideRows = kids && !kidsReady
    // Rebuilt only when the rows, the skin or kids readiness change. While kids rows are not
    // ready, the list is empty, so EmptyPicks shows its loading text.
    val rows = remember(state.rows, skin, kidsReady) {
        if (hideRows) {
            emptyList()
        } else {
            var source = state.rows
            if (kids) {
                // The kids skin filters rows through kidsRows, and any row left without a title is
                // named "Kids Picks".
                source = kidsRows(source).map { row ->
                    if (row.title.isBlank()) row.copy(title = "Kids Picks") else row
                }
            }
            // This set is shared across the whole feed in order. Only rows that take the shared
            // branch add to it or are filtered by it.
            val seen = LinkedHashSet<String>()
            source.map { row ->
                val id = row.id
                // Only ids in crossDedupedRowIds and genre_ rows, when none of the earlier tests
                // match, take the shared branch. Every other row just drops its own repeats by id.
                if (id in selfDedupedRowIds || id == "new_on_sources" || id == "new_and_hot" ||
                    id == "on_now" || id.startsWith("because_") || id.startsWith("taste_") || isLiveRow(row) ||
                    (id !in crossDedupedRowIds && !id.startsWith("genre_"))
                ) {
                    row.copy(items = row.items.distinctBy { it.id })
                } else {
                    // Shared rows drop titles already shown by an earlier shared row.
                    row.copy(items = row.items.filter { seen.add(it.id) })
                }
            }
                .withIndex()
                .sortedWith(
                    compareBy<IndexedValue<HomeRow>>(
                        { if (it.value.id in selfDedupedRowIds) 0 else 1 },
                        { it.index },
                    ),
                )
                .map { it.value }
                .filter { it.items.isNotEmpty() }
        }
    }
    // The kids skin never shows a live channel.
    val liveChannel = state.liveChannel.takeIf { !kids && !hideRows }
    // Outside kids mode with no live channel, the featured items are the top 5 non-live items with
    // a backdrop, unique by stableKey and ranked by FeaturedOrder score. sortedWith is stable, so
    // ties keep feed order. Kids mode gets the single hero pick. A live hero gets no featured
    // items.
    val featured = remember(rows, kids, liveChannel) {
        if (!kids && liveChannel == null) {
            val order = FeaturedOrder()
            rows.flatMap { it.items }
                .filter { it.backdrop != null && !isLiveItem(it) }
                .distinctBy { it.stableKey() }
                .sortedWith(compareByDescending { order.score(it) })
                .take(5)
        } else if (kids) {
            pickHeroItem(rows)?.let { listOf(it) } ?: emptyList()
        } else {
            emptyList()
        }
    }
    // The kids skin picks its hero from the displayed rows. Other skins use the view model's
    // featured item.
    val heroItem = if (kids) pickHeroItem(rows) else state.featured
    val scope = rememberCoroutineScope()
    // Parsed again when the focus key or the restore request changes.
    val focusTarget = remember(focusKey, restoreFocus) { parseFocusTarget(focusKey) }
    // Starts as the saved target and is then replaced by every card that gains focus. Rails
    // compare against it to find their requester card.
    var pendingTarget by remember(focusKey) { mutableStateOf(focusTarget) }
    // A restore is attempted only when one is requested and the key yields a target.
    var restorePending by remember(focusKey, restoreFocus) { mutableStateOf(restoreFocus && focusTarget != null) }
    val restoreRequester = remember(focusKey) { FocusRequester() }
    var restoreDone by remember(focusKey, restoreFocus) { mutableStateOf(false) }
    // Runs again whenever rows change, so a restore whose rail has not loaded yet waits for it.
    // Rows that never contain the saved rail leave restorePending true.
    LaunchedEffect(rows, focusKey, restorePending) {
        if (restorePending && focusTarget != null && !restoreDone) {
            val rowIndex = rows.indexOfFirst { railKey(it) == focusTarget.rowKey }
            if (rowIndex >= 0) {
                // The +1 skips the hero, which is always item 0 of the list. A rail at index 2 is
                // reached with scrollToItem(3).
                listState.scrollToItem(rowIndex + 1)
                pendingTarget = focusTarget
                restoreDone = true
                // The target card takes restoreRequester (restoreDone) only at the next frame, after the
                // scroll has composed it, so focus is asked for then; a failure is still swallowed.
                withFrameNanos {}
                runCatching { restoreRequester.requestFocus() }
                // The restore is cleared only after the row was found. restoreDone then keeps this
                // effect from restoring twice for the same restore request.
                restorePending = false
            }
        }
    }
    var overlayVisible by remember { mutableStateOf(false) }
    val topBarFocus = remember { FocusRequester() }
    val localContentFocus = remember { FocusRequester() }
    // A caller-supplied requester takes precedence, so another component can also move focus to
    // the feed.
    val contentFocusRequester = contentFocus ?: localContentFocus
    var heroPlaying by remember { mutableStateOf(false) }
    var heroFullscreen by remember { mutableStateOf(false) }
    var topBarFocused by remember { mutableStateOf(false) }
    var heroFocused by remember { mutableStateOf(false) }
    var heroMuted by remember { mutableStateOf(false) }
    val heroPreview = LocalHeroPreview.current
    // The EPG key is preferred over the channel key.
    var liveKey = liveChannel?.epgKey() ?: liveChannel?.channelKey()
    val showMovieHero = liveChannel == null && heroItem != null && !state.isLoading && state.error == null
    val hasLive = liveChannel != null
    if (!hasLive) liveKey = null
    val movieKey = if (showMovieHero && heroItem != null) heroItem.stableKey() else null
    // For example, a live channel whose EPG key is "ch5" gives "live:ch5". A movie hero gives
    // "movie:" plus its stable key. A blank key falls through to "none".
    val heroKey = if (liveKey != null && !liveKey.isBlank()) {
        "live:$liveKey"
    } else if (movieKey != null && !movieKey.isBlank()) {
        "movie:$movieKey"
    } else {
        "none"
    }
    var activeHeroKey by remember { mutableStateOf<String?>(null) }
    // Playback is turned on or off when a live channel appears or goes. On dispose, whether from a
    // key change or leaving composition, the hero is muted and loses its focus flag.
    DisposableEffect(hasLive) {
        heroPlaying = hasLive
        onDispose {
            heroMuted = true
            heroFocused = false
        }
    }
    // This effect also restarts when the restore flags change. The activeHeroKey guard makes sure
    // only a real hero change resets playback.
    LaunchedEffect(heroKey, restorePending, restoreFocus) {
        if (activeHeroKey != heroKey) {
            activeHeroKey = heroKey
            // A new hero starts playing muted and not fullscreen, unless there is no hero.
            heroPlaying = heroKey != "none"
            heroFullscreen = false
            heroMuted = true
            // Focus moves to the feed only when no restore is requested or pending, the overlay is
            // hidden and the hero does not hold focus. This keeps a focus restore from being
            // overridden.
            if (!restoreFocus && !restorePending && !overlayVisible && !heroFocused) {
                runCatching { contentFocusRequester.requestFocus() }
            }
        }
    }
    // The scrim fades to 55% black over 220 ms while the top bar overlay is open.
    val scrimAlpha = animateFloatAsState(
        if (overlayVisible) 0.55f else 0.0f,
        tween(220),
        label = "contentScrim",
    )
    var backdropUrl by remember { mutableStateOf<String?>(null) }
    // derivedStateOf reads the scroll on every change but notifies readers only when the computed
    // value changes. An offset of 300 px gives 1 - 0.5 = 0.5, offsets of 600 px or more give 0,
    // and any later first item gives 0.
    val heroFade = remember {
        derivedStateOf {
            if (listState.firstVisibleItemIndex > 0) {
                0f
            } else {
                1f - (listState.firstVisibleItemScrollOffset / 600f).coerceIn(0f, 1f)
            }
        }
    }
    Box(Modifier.fillMaxSize().background(palette.backgroundBrush()), contentAlignment = Alignment.TopStart) {
        // The URL is whatever the hero last reported through onBackdrop.
        HomeBackdrop(backdropUrl, liveChannel, heroFade.value, null)
        Row(
            Modifier.fillMaxSize().onPreviewKeyEvent { event ->
                if (event.type == KeyEventType.KeyDown && event.key == Key.Back && (overlayVisible || heroFullscreen)) {
                    overlayVisible = false
                    topBarFocused = false
                    heroFocused = false
                    heroFullscreen = false
                    heroMuted = true
                    true
                } else {
                    false
                }
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            HomeTopBar(
                selected = NavItem(NavDestination.Home, "Home", "Home"),
                onSelect = { destination ->
                    when (destination) {
                        // Choosing Home while already on Home scrolls the feed back to the hero.
                        NavDestination.Home -> scope.launch { listState.animateScrollToItem(0) }
                        NavDestination.LiveTv -> onLiveTv()
                        NavDestination.Search -> onOpenSearch()
                        NavDestination.Movies -> onOpenMovies()
                        NavDestination.Guide -> onOpenGuide()
                        NavDestination.Settings -> onOpenSettings()
                        else -> onNavigate(destination)
                    }
                },
                onToggleSkin = onToggleSkin,
                skin = skin,
                profile = profile,
                onSwitchProfile = onSwitchProfile,
                onOpenProfileMenu = onOpenProfileMenu,
                onFocusChanged = { focused: Boolean ->
                    topBarFocused = focused
                    overlayVisible = focused
                    if (focused) {
                        activeHeroKey = null
                        heroPlaying = false
                        heroFocused = false
                        heroMuted = true
                        heroFullscreen = false
                        heroPreview(null)
                    }
                },
                focusRequester = topBarFocus,
            )
            Box(
                Modifier.weight(1f).fillMaxHeight().homeContentBlur(overlayVisible, kids),
                contentAlignment = Alignment.TopStart,
            ) {
                CompositionLocalProvider(LocalRailMetrics provides railMetricsOf(defaultRailMetrics())) {
                    Box(Modifier.fillMaxSize()) {
                        // Requests made to the content requester land on this list, which then
                        // passes focus to one of its children.
                        LazyColumn(
                            modifier = Modifier.fillMaxSize().focusRequester(contentFocusRequester),
                            state = listState,
                            verticalArrangement = Arrangement.spacedBy(palette.rowSpacing),
                        ) {
                            // The hero is always the first list item, which is why the restore
                            // scrolls to rowIndex + 1.
                            item(key = "hero") {
                                HomeHero(
                                    item = heroItem,
                                    liveChannel = liveChannel,
                                    featured = featured,
                                    skin = skin,
                                    playing = heroPlaying,
                                    muted = heroMuted,
                                    fullscreen = heroFullscreen,
                                    focusRequester = headerFocus,
                                    onFocused = { heroFocused = it },
                                    onFullscreen = { heroFullscreen = it },
                                    onPlay = onPlay,
                                    onOpenDetails = onOpenDetails,
                                    onOpenGuide = onOpenGuide,
                                    onBackdrop = { backdropUrl = it },
                                    onHeroChange = onHeroChange,
                                    onPreview = heroPreview,
                                    loading = state.isLoading,
                                    error = state.error,
                                )
                            }
                            if (rows.isEmpty()) {
                                item(key = "empty") {
                                    // The loading look is used while data loads and while kids
                                    // rows are held back. The error, if any, replaces the second
                                    // line.
                                    EmptyPicks(
                                        state.isLoading || hideRows,
                                        state.error,
                                        onRetry,
                                        Modifier.fillMaxWidth().padding(top = 48.dp),
                                    )
                                }
                            } else {
                                // isFocusedRow tells each rail whether it holds the latest focus.
                                // A resume rail that does not hold it is scrolled back to its
                                // first card.
                                itemsIndexed(rows, key = { _, row -> railKey(row) }) { index, row ->
                                    HomeRail(
                                        row = row,
                                        index = index,
                                        focusKeyPrefix = focusKey,
                                        isFocusedRow = pendingTarget?.rowKey == railKey(row),
                                        focusTarget = pendingTarget,
                                        focusRequester = if (restoreDone) restoreRequester else topBarFocus,
                                        onItemFocused = { target ->
                                            pendingTarget = target
                                            onFocusSaved(target.rowKey, target.itemKey)
                                        },
                                        onRowFocused = { overlayVisible = false },
                                        onOpen = onOpenDetails,
                                        onBrowse = onBrowse,
                                        onOpenRow = onOpenRow,
                                        onPlay = onPlay,
                                    )
                                }
                            }
                        }
                        // This box is the last child, so it lies over the list. Its alpha follows
                        // the scrim animation, and at 0 it is invisible.
                        Box(
                            Modifier
                                .fillMaxSize()
                                .graphicsLayer { alpha = scrimAlpha.value }
                                .background(Color.Black),
                        )
                    }
                }
            }
        }
    }
}

/**
 * A poster-shaped (2:3) tile that shows a title count, for example "24 titles". The Surface's own
 * focus scale is held at 1.0, and the focused flag tracked here drives focusPop and the text
 * colour instead.
 */
@Composable
fun ViewAllCard(width: Float, count: Int, onClick: () -> Unit) {
    val palette = LocalAppPalette.current
    val kids = LocalSkin.current == Skin.Kids
    var focused by remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(if (kids) 18.dp else 10.dp)
    Surface(
        onClick = onClick,
        modifier = Modifier
            .width(width.dp)
            .aspectRatio(0.6666667f)
            .onFocusChanged { focused = it.isFocused }
            .focusPop(focused, 1.05f, 3),
        shape = ClickableSurfaceDefaults.shape(shape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = palette.surfaceVariant,
            focusedContainerColor = palette.surface,
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.0f),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(BorderStroke(2.dp, palette.accent), shape = shape),
        ),
        glow = ClickableSurfaceDefaults.glow(focusedGlow = Glow(elevationColor = palette.glow, elevation = 10.dp)),
    ) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    "View all",
                    color = if (focused) palette.textPrimary else palette.textSecondary,
                    fontSize = if (kids) 18.sp else 15.sp,
                )
                Text("$count titles", color = palette.textSecondary, fontSize = 12.sp)
            }
        }
    }
}

/**
 * A selectable chip whose accent fill shows whether it is selected, focused or not. Focus adds a
 * border in the primary text colour and a 1.05 scale.
 */
@Composable
fun ChoiceChip(
    label: String,
    enabled: Boolean,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val palette = LocalAppPalette.current
    val shape = RoundedCornerShape(10.dp)
    Surface(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = ClickableSurfaceDefaults.shape(shape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (selected) palette.accent else palette.surface,
            focusedContainerColor = if (selected) palette.accent else palette.surface,
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(BorderStroke(2.dp, palette.textPrimary), shape = RoundedCornerShape(10.dp)),
        ),
    ) {
        Text(
            label,
            Modifier.padding(horizontal = 14.dp, vertical = 8.dp),
            color = palette.textPrimary,
            fontSize = 14.sp,
        )
    }
}

/**
 * Same pattern as ChoiceChip, with a rounder 20 dp shape, larger padding and text, and an accent
 * focus border.
 */
@Composable
fun PromptChip(label: String, selected: Boolean, enabled: Boolean, onClick: () -> Unit) {
    val palette = LocalAppPalette.current
    val shape = RoundedCornerShape(20.dp)
    Surface(
        onClick = onClick,
        enabled = enabled,
        shape = ClickableSurfaceDefaults.shape(shape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (selected) palette.accent else palette.surface,
            focusedContainerColor = if (selected) palette.accent else palette.surface,
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(BorderStroke(2.dp, palette.accent), shape = RoundedCornerShape(20.dp)),
        ),
    ) {
        Text(
            label,
            Modifier.padding(horizontal = 18.dp, vertical = 10.dp),
            color = palette.textPrimary,
            fontSize = 15.sp,
        )
    }
}

/**
 * Lets the user pick genres and titles, then hands both id sets to onSubmit. Both selections reset
 * when a new prompt arrives. Titles picked before a genre filter stay selected and counted even
 * when the filter hides them.
 */
@Composable
fun TastePromptDialog(
    prompt: TastePrompt,
    submitting: Boolean,
    error: String?,
    onSubmit: (Set<Int>, Set<String>) -> Unit,
    onSkip: () -> Unit,
) {
    val palette = LocalAppPalette.current
    var selectedGenres by remember(prompt) { mutableStateOf(emptySet<Int>()) }
    var selectedTitles by remember(prompt) { mutableStateOf(emptySet<String>()) }
    // With no genre picked, the first 36 titles are offered. Otherwise, each picked genre adds its
    // related ids. For example, picking genre 5 with related ids [5, 9] keeps titles tagged 5 or
    // 9, still capped at 36.
    val titles = remember(prompt, selectedGenres) {
        if (selectedGenres.isEmpty()) {
            prompt.titles.take(36)
        } else {
            // A genre without related ids stands for itself.
            val genreIds = prompt.genres
                .filter { it.id in selectedGenres }
                .flatMap { genre -> genre.relatedIds.ifEmpty { listOf(genre.id) } }
                .toSet()
            prompt.titles.filter { title -> title.genreIds.any { it in genreIds } }.take(36)
        }
    }
    val firstFocus = remember { FocusRequester() }
    // Genres and titles count together. Two genres and three titles show "Continue (5)".
    val selectedCount = selectedGenres.size + selectedTitles.size
    Dialog(
        onDismissRequest = { if (!submitting) onSkip() },
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        // Waits one frame so the first genre chip is composed and holds its requester. If there
        // are no genres the requester is never attached, and runCatching keeps any failure from
        // escaping.
        LaunchedEffect(Unit) {
            withFrameNanos {}
            runCatching { firstFocus.requestFocus() }
        }
        Column(
            Modifier
                .fillMaxWidth(0.9f)
                .clip(RoundedCornerShape(20.dp))
                .background(palette.surface)
                .padding(28.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(
                "What do you like to watch?",
                color = palette.textPrimary,
                fontSize = 22.sp,
                fontWeight = FontWeight.SemiBold,
            )
            LazyRow(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                itemsIndexed(prompt.genres) { genreIndex, genre ->
                    ChoiceChip(
                        genre.label,
                        enabled = !submitting,
                        selected = genre.id in selectedGenres,
                        onClick = {
                            selectedGenres = if (genre.id in selectedGenres) {
                                selectedGenres - genre.id
                            } else {
                                selectedGenres + genre.id
                            }
                        },
                        modifier = if (genreIndex == 0) Modifier.focusRequester(firstFocus) else Modifier,
                    )
                }
            }
            LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                itemsIndexed(titles) { _, title ->
                    TasteTitleCard(
                        title,
                        selected = title.id in selectedTitles,
                        enabled = !submitting,
                        onClick = {
                            selectedTitles = if (title.id in selectedTitles) {
                                selectedTitles - title.id
                            } else {
                                selectedTitles + title.id
                            }
                        },
                    )
                }
            }
            // The error is shown under the title rail in the accent colour. Nothing is shown when
            // the error is null or blank.
            if (!error.isNullOrBlank()) {
                Text(error, color = palette.accent, fontSize = 14.sp)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                PromptChip("Skip", selected = false, enabled = !submitting, onClick = onSkip)
                // The Continue chip always looks selected, but it stays disabled until at least
                // one genre or title is chosen, and throughout a submit.
                PromptChip(
                    if (submitting) "Saving\u2026" else "Continue ($selectedCount)",
                    selected = true,
                    enabled = !submitting && selectedCount > 0,
                    onClick = { onSubmit(selectedGenres, selectedTitles) },
                )
            }
        }
    }
}

/**
 * A fixed 132 dp card showing up to two lines of the title name. Selection thickens the border to
 * 3 dp in the accent colour; unselected cards get a 1 dp outline.
 */
@Composable
fun TasteTitleCard(title: TasteTitle, selected: Boolean, enabled: Boolean, onClick: () -> Unit) {
    val palette = LocalAppPalette.current
    val shape = RoundedCornerShape(10.dp)
    val accent = palette.accent
    Surface(
        onClick = onClick,
        modifier = Modifier.width(132.dp),
        enabled = enabled,
        shape = ClickableSurfaceDefaults.shape(shape),
        colors = ClickableSurfaceDefaults.colors(containerColor = palette.surface),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f),
        border = ClickableSurfaceDefaults.border(
            border = Border(
                BorderStroke(if (selected) 3.dp else 1.dp, if (selected) accent else palette.outline),
                shape = shape,
            ),
            focusedBorder = Border(BorderStroke(3.dp, accent), shape = shape),
        ),
    ) {
        Column(Modifier.padding(8.dp)) {
            Text(title.name, color = palette.textPrimary, fontSize = 13.sp, maxLines = 2)
        }
    }
}

/**
 * The rail's trailing card, shaped like ViewAllCard but without a count. The caller's modifier
 * comes first, so a focus requester from HomeRail is attached before the sizing and focus effects.
 */
@Composable
fun MoreCard(width: Float, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val palette = LocalAppPalette.current
    val kids = LocalSkin.current == Skin.Kids
    var focused by remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(if (kids) 18.dp else 10.dp)
    Surface(
        onClick = onClick,
        modifier = modifier
            .width(width.dp)
            .aspectRatio(0.6666667f)
            .onFocusChanged { focused = it.isFocused }
            .focusPop(focused, 1.05f, 3),
        shape = ClickableSurfaceDefaults.shape(shape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = palette.surfaceVariant,
            focusedContainerColor = palette.surface,
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.0f),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(BorderStroke(2.dp, palette.accent), shape = shape),
        ),
        glow = ClickableSurfaceDefaults.glow(focusedGlow = Glow(elevationColor = palette.glow, elevation = 10.dp)),
    ) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(
                "More",
                color = if (focused) palette.textPrimary else palette.textSecondary,
                fontSize = if (kids) 18.sp else 15.sp,
            )
        }
    }
}

/** First non-live item with a backdrop, otherwise the first one with a poster. */
fun pickHeroItem(rows: List<HomeRow>): MediaItem? {
    // Items are flattened in row order, so the first qualifying item in the displayed feed wins.
    // If no item has a backdrop, the first item with a poster is used. The result is null when
    // neither exists or every item is live.
    val candidates = rows.flatMap { it.items }.filter { !isLiveItem(it) }
    return candidates.firstOrNull { it.backdrop != null } ?: candidates.firstOrNull { it.poster != null }
}

/**
 * Season, episode and type are part of the key, so entries that share an id but differ in any of
 * these stay distinct. With made-up values: "x1:Show:2:5:episode".
 */
fun itemKey(item: MediaItem): String =
    item.id + ":" + item.title + ":" + item.season + ":" + item.episode + ":" + item.type

/**
 * The title is part of the key, so two rows with the same id but different titles are separate
 * rails. For example, "foryou:For You".
 */
fun railKey(row: HomeRow): String = row.id + ":" + row.title

/**
 * Returns null for continue-type ids, for the "live" id, for titles containing "Live"
 * (case-sensitive, so "Lively Picks" counts), for the "upnext" id and for titles starting with "up
 * next" in any case. Every other row is passed to browseTargetFor, which may itself return null.
 */
fun rowBrowseTarget(row: HomeRow): BrowseTarget? {
    if (setOf("continue", "continue_watching", "continue_movies", "continue_series").contains(row.id)) {
        return null
    }
    val id = row.id
    if (id != "live") {
        val title = row.title
        if (!title.contains("Live") && id != "upnext" && !title.startsWith("Up Next", ignoreCase = true)) {
            return browseTargetFor(row)
        }
    }
    return null
}
