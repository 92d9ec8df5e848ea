package com.syteto.tv.ui.livetv

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.onFocusChanged
import com.syteto.tv.ui.components.BrowseState
import theme.LocalAppColors
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.syteto.tv.data.EventFeedHelper
import com.syteto.tv.data.LiveCategory
import com.syteto.tv.data.LiveEventCard
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import com.syteto.tv.LiveTvCallback
import com.syteto.tv.data.LiveChannel2
import com.syteto.tv.data.LiveFavoritesStore
import com.syteto.tv.data.Profile
import com.syteto.tv.data.RecentChannelStore
import composebridge.ComposeBridge
import theme.AppSkin

/**
 * LiveTvComposables, as its callers write it (Kotlin `LiveTvComposables.X`, Java
 * `LiveTvComposables.X(..., composer, changed)`): the parts of the channel list by category
 * (LiveTvScreen.Content) whose bodies no file holds, written from their callers and restart lambdas
 * (LiveTvItemComposable, LiveTvSearchBarComposable, LiveTvParamsComposable, LiveTvFlagsComposable),
 * and the small helpers R8 merged in.
 */
object LiveTvComposables {
    /** The int 0 R8 outlined into this class (NowSecTicker reads it each round). */
    @JvmField
    val Zero: Int = 0

    /** Sets a boolean state (the search field's editing flag, cleared when the keyboard goes). */
    @JvmStatic
    fun setBoolean(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    /** Whether a game on now has sources to play (CellClickAction plays it then, else tells there are none). */
    @JvmStatic
    fun hasContent(card: LiveEventCard): Boolean = EventFeedHelper.sourceStatus(card) == "matched"

    /** One category of the list: its name and channel count (the tree's face, BrowseState kind 1); the one shown is [selected]. */
    @JvmStatic
    @Composable
    fun CategoryCard(category: LiveCategory, selected: Boolean, focused: Boolean, onClick: () -> Unit, enabled: Boolean, modifier: Modifier) {
        val shape = RoundedCornerShape(8.dp)
        val hasFocus = remember { mutableStateOf(focused) }
        Surface(
            onClick = onClick,
            modifier = modifier.fillMaxWidth().onFocusChanged { hasFocus.value = it.isFocused || focused },
            enabled = enabled,
            shape = ClickableSurfaceDefaults.shape(shape = shape),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = if (selected || focused) AccentColor else TileColor,
                focusedContainerColor = AccentColor,
            ),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.0f),
            border = ClickableSurfaceDefaults.border(focusedBorder = Border(BorderStroke(2.dp, FocusBorderColor), shape = shape)),
        ) {
            BrowseState(selected, LocalAppColors.current, false, hasFocus, category).invoke()
        }
    }

    /**
     * The channel search field: [onQueryChange] on each edit, [onSubmit] on the keyboard's search
     * action; DPAD_DOWN moves to [channelsFocus] (the results), else to [resultsFocus].
     */
    @JvmStatic
    @Composable
    fun SearchBar(
        query: String,
        searchFocus: FocusRequester,
        channelsFocus: FocusRequester,
        resultsFocus: FocusRequester,
        isEditing: Boolean,
        isFocused: Boolean,
        showKeyboard: Boolean,
        onQueryChange: (String) -> Unit,
        onSubmit: () -> Unit,
    ) {
        val border = if (isEditing || isFocused) FocusBorderColor else AccentColor
        Box(
            Modifier.width(420.dp).background(TileColor, RoundedCornerShape(8.dp)).padding(1.dp)
                .background(if (showKeyboard) AccentColor else TileColor, RoundedCornerShape(8.dp)),
        ) {
            BasicTextField(
                value = query,
                onValueChange = onQueryChange,
                singleLine = true,
                textStyle = TextStyle(color = Color.White, fontSize = 16.sp),
                cursorBrush = SolidColor(border),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { onSubmit() }),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 10.dp)
                    .testTag("live_channel_search").focusRequester(searchFocus)
                    .onPreviewKeyEvent { event ->
                        if (event.type != KeyEventType.KeyDown || event.key != Key.DirectionDown) return@onPreviewKeyEvent false
                        // The channels when some show, else the other list; a requester not yet attached throws.
                        runCatching { channelsFocus.requestFocus() }.isSuccess || runCatching { resultsFocus.requestFocus() }.isSuccess
                    },
                decorationBox = { field ->
                    if (query.isEmpty()) Text("Search channels", color = SecondaryTextColor, fontSize = 16.sp)
                    field()
                },
            )
        }
    }

    /** A failed load: the message and Retry ([onRetry]), focusable through [focusRequester] while [visible]. */
    @JvmStatic
    @Composable
    fun CategoryErrorMessage(visible: Boolean, onRetry: () -> Unit, focusRequester: FocusRequester, enabled: Boolean = true) {
        if (!visible) return
        Column(Modifier.padding(16.dp)) {
            Text("Couldn't load the channels.", color = Color.White, fontSize = 16.sp)
            HeaderChip("Retry", { if (enabled) onRetry() }, Modifier.padding(top = 10.dp).focusRequester(focusRequester))
        }
    }

    /** An empty list: a search with no match ([searching]) or one that failed ([failed]), else an empty category. */
    @JvmStatic
    @Composable
    fun EmptyState(searching: Boolean, failed: Boolean) {
        val text = when {
            failed -> "Search is unavailable; showing the channels found here."
            searching -> "No channels match."
            else -> "No channels in this category."
        }
        Text(text, color = SecondaryTextColor, fontSize = 15.sp, modifier = Modifier.padding(16.dp))
    }

    /** A game on now: its name, league and state; OK opens it ([onSelect]), a feed chip opens that feed. */
    @JvmStatic
    @Composable
    fun ProgramCard(card: LiveEventCard, onSelect: () -> Unit, onFeedSelect: (String) -> Unit, modifier: Modifier) {
        Column(modifier.width(260.dp)) {
            GameSurface(card.name, listOfNotNull(card.league, card.status.uppercase()).joinToString(" · "), onSelect, Modifier)
            val feeds = EventFeedHelper.sourcesWithFeeds(card)
            if (feeds.size > 1) {
                Row(Modifier.padding(top = 6.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    feeds.forEach { feed -> HeaderChip(feed.label, { onFeedSelect(feed.id) }) }
                }
            }
        }
    }

    /** A game's tile in a row of games: its [name] over [line]; OK runs [onClick]. */
    @Composable
    fun GameSurface(name: String, line: String, onClick: () -> Unit, modifier: Modifier) {
        val shape = RoundedCornerShape(8.dp)
        Surface(
            onClick = onClick,
            modifier = modifier,
            shape = ClickableSurfaceDefaults.shape(shape = shape),
            colors = ClickableSurfaceDefaults.colors(containerColor = TileColor, focusedContainerColor = AccentColor),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.0f),
            border = ClickableSurfaceDefaults.border(focusedBorder = Border(BorderStroke(2.dp, FocusBorderColor), shape = shape)),
        ) {
            Column(Modifier.padding(12.dp)) {
                Text(name, color = Color.White, fontSize = 15.sp, maxLines = 1)
                Text(line, color = SecondaryTextColor, fontSize = 12.sp)
            }
        }
    }

    /**
     * The channel list by category (the live home's legacy slot: Browse all, and the whole of Live TV
     * while the live home is unavailable), as its restart lambda LiveTvScreenHost calls it (eighteen
     * arguments), whose body no file holds: it composes the tree's body LiveTvScreenContent2 over
     * [viewModel]'s state with the skin, the profile and the actions in order; of the three
     * one-argument callbacks the first is the body's search clear and the last its channel handler
     * (both lists end in a one-argument callback, the actions and the two-argument game handler),
     * so [onKeyDown] is the one not handed on. The refresh (categories, games on now, now/next every
     * minute) starts with the list; the stores the view model reads are set here, as nothing else
     * sets them.
     */
    @JvmStatic
    @Composable
    fun LiveTvScreen(
        onRetry: () -> Unit,
        onSearchClear: (Any?) -> Unit,
        onKeyDown: (Any?) -> Unit,
        onAddChannels: () -> Unit,
        onSwitch: () -> Unit,
        onBack: () -> Unit,
        onDone: () -> Unit,
        skin: AppSkin,
        onRemind: () -> Unit,
        profile: Profile?,
        onFocusSearch: () -> Unit,
        onPlayChannel: (LiveChannel2) -> Unit,
        onLoadMore: () -> Unit,
        onSelectCategory: () -> Unit,
        onSearchSubmit: () -> Unit,
        onPlayEvent: (Any?, Any?) -> Unit,
        onExit: () -> Unit,
        viewModel: LiveTvNavState,
    ) {
        val context = LocalContext.current.applicationContext
        if (viewModel.source == null) viewModel.source = LiveFavoritesStore(context)
        if (viewModel.recentChannels == null) viewModel.recentChannels = RecentChannelStore(context)
        LaunchedEffect(viewModel) { LiveTvStartRefresh(viewModel)(this) }
        DisposableEffect(viewModel) { LiveTvCallback(viewModel, 1)(this) as DisposableEffectResult }
        val state = viewModel.uiState.collectAsState()
        ComposeBridge.composable(
            LiveTvScreenContent2(
                profile, onRetry, onAddChannels, onSearchClear, onSwitch, onBack, onDone, onRemind, skin, onFocusSearch, onLoadMore,
                onPlayChannel, viewModel, onSelectCategory, onSearchSubmit, onPlayEvent, onExit, state,
            ),
        )()
    }
}
