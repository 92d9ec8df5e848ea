@file:JvmName("HeroSectionKt")

// The merged facade HeroSectionKt that the tree's screens and compiled-form bodies in the build call:
// the side bar's items, the cards (PosterCard on the tree's PosterCardContent), the action button (on
// ActionButtonContent) and the own-source state, under the JVM signatures their Java callers link
// against (sizes as Float or Int so that no name is mangled).
package com.syteto.tv.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bookmarks
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.Explore
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.Public
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Tv
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.LiveEventCard
import com.syteto.tv.data.SourceHealthRow
import com.syteto.tv.data.StreamUtils
import com.syteto.tv.data.UserConnection
import composebridge.ComposeBridge
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import theme.LocalAppColors

/** A tag in place of missing artwork: the name's initials ([LogoPlaceholder]); [enabled] rings it in the accent. */
@Composable
fun CategoryTag(tag: String, modifier: Modifier = Modifier, enabled: Boolean = false) {
    val colors = LocalAppColors.current
    LogoPlaceholder(tag, if (enabled) modifier.border(2.dp, colors.accent) else modifier)
}

/** A game's labels: league, status and start, one line each under the teams. */
@Composable
fun ItemLabels(item: LiveEventCard, modifier: Modifier) {
    val colors = LocalAppColors.current
    Column(modifier, verticalArrangement = Arrangement.spacedBy(2.dp)) {
        val teams = listOfNotNull(item.teamA, item.teamB)
        Text(if (teams.size == 2) "${teams[0]} vs ${teams[1]}" else item.name, color = colors.textPrimary, fontSize = 15.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        item.league?.let { Text(it, color = colors.textSecondary, fontSize = 12.sp, maxLines = 1) }
        Text(StreamUtils.eventStatus(item, System.currentTimeMillis()), color = colors.accent, fontSize = 11.sp, fontWeight = FontWeight.SemiBold)
    }
}

/**
 * A game's card: its art, labels and the follow toggle. [trackFocusChange] hears (item, focused),
 * [onFocusChanged] the focus alone; [primaryFocus] sits on the card, [secondaryFocus] on the toggle.
 */
@Composable
fun LiveEventCard(
    item: LiveEventCard,
    trackFocusChange: (LiveEventCard, Boolean) -> Unit,
    onToggle: () -> Unit,
    modifier: Modifier,
    primaryFocus: FocusRequester,
    secondaryFocus: FocusRequester,
    onFocusChanged: (Boolean) -> Unit,
    disabled: Boolean,
) {
    val colors = LocalAppColors.current
    val shape = RoundedCornerShape(12.dp)
    Column(modifier.width(280.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Surface(
            onClick = { if (!disabled) onToggle() },
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
                .focusRequester(primaryFocus)
                .onFocusChanged {
                    trackFocusChange(item, it.isFocused)
                    onFocusChanged(it.isFocused)
                },
            shape = ClickableSurfaceDefaults.shape(shape),
            colors = ClickableSurfaceDefaults.colors(containerColor = colors.surface, focusedContainerColor = colors.surfaceElevated),
            border = ClickableSurfaceDefaults.border(focusedBorder = Border(BorderStroke(2.dp, colors.accent), shape = shape)),
        ) {
            asyncImage(item.heroImageUrl ?: item.artworkUrl ?: item.posterUrl, item.name, Modifier.fillMaxSize(), ContentScale.Crop, shape)
        }
        ItemLabels(item, Modifier.fillMaxWidth())
        FocusableButton(if (disabled) "Unavailable" else "Follow", !disabled, onToggle, Modifier.focusRequester(secondaryFocus))
    }
}

/** A resume card: the backdrop, the title, the [label] (RESUME, UP NEXT) and the part watched. */
@Composable
fun ContinueWatchingCard(
    item: HomeItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    width: Int,
    label: String,
) {
    val colors = LocalAppColors.current
    val shape = RoundedCornerShape(12.dp)
    Surface(
        onClick = onClick,
        modifier = modifier.width(width.dp).aspectRatio(16f / 9f),
        shape = ClickableSurfaceDefaults.shape(shape),
        colors = ClickableSurfaceDefaults.colors(containerColor = colors.surface, focusedContainerColor = colors.surfaceElevated),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f),
        border = ClickableSurfaceDefaults.border(focusedBorder = Border(BorderStroke(2.dp, colors.accent), shape = shape)),
    ) {
        asyncImage(item.backdropUrl ?: item.posterUrl, item.title, Modifier.fillMaxSize(), ContentScale.Crop, shape)
        Box(Modifier.fillMaxSize().background(Brush.verticalGradient(listOf(Color.Transparent, colors.background.copy(alpha = 0.9f)))))
        Column(Modifier.align(Alignment.BottomStart).padding(12.dp)) {
            Text(label, color = colors.accent, fontSize = 11.sp, fontWeight = FontWeight.Bold)
            Text(item.title, color = colors.textPrimary, fontSize = 15.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            val episode = item.season?.let { "S${it} E${item.episode ?: 0}" } ?: item.subtitle
            if (episode != null) Text(episode, color = colors.textSecondary, fontSize = 12.sp, maxLines = 1)
            val remaining = item.durationSeconds?.let { d -> item.positionSeconds?.let { ((d - it) / 60).coerceAtLeast(0) } }
            if (remaining != null && remaining > 0) Text("$remaining min left", color = colors.textSecondary, fontSize = 12.sp)
        }
        val progress = item.progressPercent ?: 0
        Box(Modifier.align(Alignment.BottomStart).fillMaxWidth().height(4.dp).background(colors.textPrimary.copy(alpha = 0.2f)))
        Box(Modifier.align(Alignment.BottomStart).fillMaxWidth(progress.coerceIn(0, 100) / 100f).height(4.dp).background(colors.accent))
    }
}

/**
 * A poster card in the tree's form: a 2:3 surface of [width] whose body is [PosterCardContent]
 * (artwork, scrim, border, progress track, focus border). [showActions] adds the title over the
 * scrim, [showDefinitions] the year and rating; [focusContext] 2 marks a live item (wider, 16:9).
 */
@Composable
fun PosterCard(
    item: HomeItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    width: Float = posterWidth(false),
    showActions: Boolean = false,
    showDefinitions: Boolean = false,
    focusContext: Int = 1,
) = PosterCardSurface(item, onClick, null, modifier, width, if (focusContext == 2) 16f / 9f else 2f / 3f, showActions, showDefinitions)

/**
 * The rails' poster card (the form the screens in source form call): [PosterCardSurface] on the
 * [kids] shape, the part watched only under [showProgress], the episode on [upNext] cards;
 * [onFocused] runs each time the card gains focus.
 */
@Composable
fun PosterCard(
    item: HomeItem,
    width: Float,
    kids: Boolean,
    showProgress: Boolean,
    upNext: Boolean,
    modifier: Modifier = Modifier,
    onFocused: () -> Unit,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) = PosterCardSurface(
    item, onClick, onLongClick, modifier, width, 2f / 3f, false, false, kids,
    progress = if (showProgress) item.progressPercent ?: 0 else 0,
    episode = if (upNext && item.season != null) "S${item.season} E${item.episode ?: 0}" else null,
    onFocused = onFocused,
)

/** The one body of both PosterCard forms: a clickable surface running [PosterCardContent]. */
@Composable
internal fun PosterCardSurface(
    item: HomeItem,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)?,
    modifier: Modifier,
    width: Float,
    aspect: Float,
    showTitle: Boolean,
    showDefinitions: Boolean,
    kids: Boolean = false,
    progress: Int = item.progressPercent ?: 0,
    episode: String? = null,
    onFocused: () -> Unit = {},
) {
    val colors = LocalAppColors.current
    val shape = RoundedCornerShape(if (kids) 18.dp else 10.dp)
    val focused = remember { mutableStateOf(false) }
    Surface(
        onClick = onClick,
        onLongClick = onLongClick,
        modifier = modifier.width(width.dp).aspectRatio(aspect).onFocusChanged {
            if (it.isFocused && !focused.value) onFocused()
            focused.value = it.isFocused
        },
        shape = ClickableSurfaceDefaults.shape(shape),
        colors = ClickableSurfaceDefaults.colors(containerColor = colors.surfaceElevated, focusedContainerColor = colors.surface),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f),
    ) {
        PosterCardContent(item, shape, colors, progress, focused).invoke(this, currentComposer, 0)
        if (episode != null) {
            Text(episode, Modifier.align(Alignment.TopStart).padding(8.dp), color = colors.textPrimary, fontSize = 12.sp)
        }
        if (showTitle || item.posterUrl == null && item.backdropUrl == null) {
            Column(Modifier.align(Alignment.BottomStart).padding(8.dp)) {
                Text(item.title, color = colors.textPrimary, fontSize = if (kids) 16.sp else 13.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
                if (showDefinitions) {
                    val line = listOfNotNull(item.year?.toString(), item.rating?.let { "%.1f".format(it) }).joinToString(" · ")
                    if (line.isNotEmpty()) Text(line, color = colors.textSecondary, fontSize = 11.sp)
                }
            }
        }
    }
}

/** A side-bar item's face: the tree's body, BrowseState kind 0 (the destination's icon; [highlighted] tints it in the accent, focus in the text colour). */
@Composable
fun NavItem(item: NavItem, selected: Boolean, focused: Boolean, highlighted: Boolean) {
    val focusedState = remember(focused) { mutableStateOf(focused) }
    BrowseState(selected, LocalAppColors.current, highlighted, item, focusedState).invoke()
}

/** The side bar's icon of each destination. */
fun NavDestination.navIcon(): ImageVector = when (this) {
    NavDestination.Home -> Icons.Filled.Home
    NavDestination.LiveTv -> Icons.Filled.LiveTv
    NavDestination.Movies -> Icons.Filled.Movie
    NavDestination.Series -> Icons.Filled.Tv
    NavDestination.Discover -> Icons.Filled.Explore
    NavDestination.MyStuff -> Icons.Filled.Bookmarks
    NavDestination.Online -> Icons.Filled.Public
    NavDestination.Search -> Icons.Filled.Search
    NavDestination.Settings -> Icons.Filled.Settings
    NavDestination.Guide -> Icons.Filled.CalendarMonth
}

/**
 * One side-bar destination: a surface holding [NavItem]'s icon and the label. [onSelect] hears the
 * item when it gains focus, [onClick] runs on select; [selected] takes [focusRequester].
 */
@Composable
fun TvRailItem(
    item: NavItem,
    selected: Boolean,
    focused: Boolean,
    focusRequester: FocusRequester?,
    onSelect: (NavItem) -> Unit,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    val colors = LocalAppColors.current
    var hasFocus by remember { mutableStateOf(focused) }
    NavSurface(
        onClick = onClick,
        modifier = modifier
            .then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier)
            .onFocusChanged {
                if (it.isFocused && !hasFocus) onSelect(item)
                hasFocus = it.isFocused
            },
        selected = selected,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.size(32.dp)) { NavItem(item, selected, hasFocus, false) }
            Spacer(Modifier.width(10.dp))
            Text(item.label, color = if (selected) colors.accent else colors.textPrimary, fontSize = 15.sp)
        }
    }
}

/** The side bar's surface: full width, the accent ring when focused. */
@Composable
internal fun NavSurface(
    onClick: () -> Unit,
    modifier: Modifier,
    selected: Boolean,
    onLongClick: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    val colors = LocalAppColors.current
    val shape = RoundedCornerShape(10.dp)
    Surface(
        onClick = onClick,
        onLongClick = onLongClick,
        modifier = modifier.fillMaxWidth(),
        shape = ClickableSurfaceDefaults.shape(shape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (selected) colors.surfaceElevated else colors.surface,
            focusedContainerColor = colors.surfaceElevated,
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.0f),
        border = ClickableSurfaceDefaults.border(focusedBorder = Border(BorderStroke(2.dp, colors.accent), shape = shape)),
    ) { Box(Modifier.padding(horizontal = 14.dp, vertical = 10.dp)) { content() } }
}

/** A title line in the screens' title style. */
@Composable
fun TitleText(text: String, modifier: Modifier = Modifier) {
    val colors = LocalAppColors.current
    Text(text, modifier, color = colors.textPrimary, style = colors.styleTitle, maxLines = 1, overflow = TextOverflow.Ellipsis)
}

/** A labelled button in the form the tree calls (enabled, label, modifier, onClick, $changed, composer, $default). */
fun LabelButton(enabled: Boolean, label: String, modifier: Modifier?, onClick: () -> Unit, changed: Int, composer: Composer, default: Int) =
    ComposeBridge.run(composer, changed) { LabelButton(label, onClick, modifier ?: Modifier, enabled) }

/** A labelled button; [enabled] false shows it greyed out and ignores select. */
@Composable
fun LabelButton(label: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) {
    val colors = LocalAppColors.current
    Box(modifier.width(260.dp)) {
        NavSurface(onClick = { if (enabled) onClick() }, modifier = Modifier, selected = false) {
            Text(label, color = if (enabled) colors.textPrimary else colors.textDisabled, fontSize = 15.sp, fontWeight = FontWeight.Medium)
        }
    }
}

/** The game card's follow toggle: a text button, greyed out and inert while not [enabled]. */
@Composable
private fun FocusableButton(label: String, enabled: Boolean, onClick: () -> Unit, modifier: Modifier) {
    val colors = LocalAppColors.current
    NavSurface(onClick = { if (enabled) onClick() }, modifier = modifier, selected = false) {
        Text(label, color = if (enabled) colors.textPrimary else colors.textDisabled, fontSize = 14.sp)
    }
}

/** The action buttons' metrics: side padding, the play icon's inset, the label's size and line height. */
val ActionButtonPadding = 24.dp
val PlayIconInset = 4.dp
val ActionButtonFontSize = 16.sp

fun lineHeightStyle(lineHeight: TextUnit) = TextStyle(
    lineHeight = lineHeight,
    lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.Both),
)

/** An action button: [title] (with the play icon for Play, [ActionButtonContent]) runs [primary]; a long press runs [secondary]. */
@Composable
fun ActionButton(title: String, primary: () -> Unit, modifier: Modifier = Modifier, focusRequester: FocusRequester? = null, secondary: () -> Unit = {}) {
    val colors = LocalAppColors.current
    val shape = RoundedCornerShape(24.dp)
    val focused = remember { mutableStateOf(false) }
    Surface(
        onClick = primary,
        onLongClick = secondary,
        modifier = modifier
            .height(48.dp)
            .then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier)
            .onFocusChanged { focused.value = it.isFocused },
        shape = ClickableSurfaceDefaults.shape(shape),
        colors = ClickableSurfaceDefaults.colors(containerColor = colors.surfaceElevated, focusedContainerColor = colors.textPrimary),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f),
        content = ActionButtonContent(title, colors.textPrimary, focused),
    )
}

/**
 * Loads the own-source (BYO) state: whether the account plays from the shared pool, its
 * connections (the first backup warning among them) and their health rows.
 */
suspend fun checkSources(
    fetchAuth: suspend () -> Boolean,
    fetchConnections: suspend () -> List<UserConnection>,
    fetchHealth: suspend () -> List<SourceHealthRow>,
): ByoSourceState = runCatching {
    val isPool = fetchAuth()
    val connections = fetchConnections()
    // Health is extra: a failed health check still shows the connections.
    val health = runCatching { fetchHealth() }.getOrElse { if (it is CancellationException) throw it; emptyList() }
    ByoSourceState(
        loading = false,
        isPool = isPool,
        connectionCount = connections.size,
        backupWarning = connections.firstNotNullOfOrNull { it.backupWarning },
        health = health,
    )
}.getOrElse {
    if (it is CancellationException) throw it
    ByoSourceState(loading = false, error = it.message ?: "Could not check your sources")
}

/** The own-source state of the screen ([checkSources] through the API), with a retry; in the compiled form the callers use. */
fun rememberSourcesState(composer: Composer): ByoSourceStateHandle {
    var handle: Pair<State<ByoSourceState>, () -> Unit>? = null
    ComposeBridge.run(composer, 0) { handle = rememberSourcesState() }
    // The state is read here, in the caller's composition, so a finished load recomposes the
    // caller; read inside the bridged lambda, it would only restart that lambda.
    return handle!!.let { (state, load) -> ByoSourceStateHandle(state.value, load) }
}

@Composable
private fun rememberSourcesState(): Pair<State<ByoSourceState>, () -> Unit> {
    val state = remember { mutableStateOf(ByoSourceState()) }
    val scope = rememberCoroutineScope()
    val load: () -> Unit = remember {
        {
            state.value = state.value.copy(loading = true)
            scope.launch { StateLoadCoroutine({ LoadSectionsCoroutine() }, state) }
        }
    }
    LaunchedEffect(Unit) { load() }
    return state to load
}

/**
 * Fades a rail's edges into [background] (a packed colour) while there is more to scroll that way:
 * [fadeWidth] dp from the start padding [startPadding] and the end padding [endPadding] (dp).
 */
fun Modifier.railEdgeFade(state: LazyListState, background: Long, startPadding: Float, endPadding: Float, fadeWidth: Int): Modifier =
    drawWithContent {
        drawContent()
        val color = Color(background.toULong())
        val fade = fadeWidth.dp.toPx()
        if (state.canScrollBackward) {
            val x = startPadding.dp.toPx()
            drawRect(Brush.horizontalGradient(listOf(color, Color.Transparent), x, x + fade), Offset.Zero, size.copy(width = x + fade))
        }
        if (state.canScrollForward) {
            val x = size.width - endPadding.dp.toPx()
            drawRect(Brush.horizontalGradient(listOf(Color.Transparent, color), x - fade, x), Offset(x - fade, 0f), size.copy(width = size.width - x + fade))
        }
    }
