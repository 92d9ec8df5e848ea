/*
 * Draws the multi-view wall from the flows that MultiViewModel exposes. The same model also
 * receives every user action, through small relay and runner objects that are built with the model
 * and an action number. Effects keyed on the model handle its start, its listener and lifecycle
 * registration, the first filling of tiles, and the notice timer. The layout stacks, from top to
 * bottom: a header, a grid of tiles (or an empty-catalogue message), a row of saved layouts, an
 * optional hint and the slot controls. A notice and the channel picker are drawn over that stack.
 * pickerCandidates orders the channels the picker offers, and MultiViewTopBar is the header row.
 */
package com.syteto.tv.ui.multiview

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.syteto.tv.ActionLambda
import com.syteto.tv.data.LiveChannel2 as LiveChannel
import com.syteto.tv.ui.components.ActionButton
import components.SectionComponents.SlotControls
import components.SectionComponents.SlotHeader
import sections.SectionComponents.MultiViewCompactHeader
import sections.SectionComponents.MultiViewHeader
import section.SectionComponents.renderSection
import theme.LocalAppColors

/**
 * The multi-view wall (sections.SectionComponents.MultiViewBody): [channels] the live catalogue,
 * [initialChannelIds] the wall to open with (else the last one, else the first two channels).
 * The tiles sit in SlotLimitPolicy's grid; OK on the focused tile opens the picker to replace its
 * channel, on another tile focuses it, a long press opens it full screen ([onFullScreen], through
 * the model's channel listener); the controls below (SlotControls) add, change, open full screen,
 * remove and save, and the saved layouts below them bring one back; the picker lists the channels
 * not on the wall (sports first). The model's notices show for four seconds (ToastWatchJob).
 * Leaving resets the model, which hands its leases back; so does the host's stop (ActionLambda
 * kind 14), which keeps the tiles' channels for the next visit first.
 */
@Composable
internal fun MultiViewWall(
    channels: List<LiveChannel>,
    initialChannelIds: List<String>,
    onRetry: () -> Unit,
    onFullScreen: (LiveChannel) -> Unit,
    onBack: () -> Unit,
    state: MultiViewModel,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val colors = LocalAppColors.current
    // Each new list recomposes the grid, and a change in its size rebuilds the focus requesters
    // below.
    val tiles by state.tiles.collectAsState()
    // Marks the highlighted tile and picks where focus returns when the picker closes.
    val focusedIndex by state.focusedIndex.collectAsState()
    // Kept as a State object rather than a delegated value, because InitialTileFiller receives the
    // State itself and reads its value when it runs.
    val capacity = state.layout.collectAsState()
    // Holds whether the picker is open, which tile it replaces, and whether the header chrome has
    // focus.
    val overlay by state.overlay.collectAsState()
    // Also kept as a State object, because toastWatchJob receives it directly.
    val notice = state.stageError.collectAsState()
    // Serves only as a key of the tile-filling effect below, so each change makes the fill run
    // again.
    val capacityKnown by state.muted.collectAsState()
    // Shows the connection warning line and is passed on to SlotControls.
    val showHint by state.multiTileHint.collectAsState()
    // Feeds the row of saved layouts; that row is hidden while the list is empty.
    val savedLayouts by state.pendingTiles.collectAsState()

    // Runs once for each model instance and is cancelled when the model changes or the wall leaves
    // the composition.
    LaunchedEffect(state) { multiviewInitJob(state, context) }
    // The cast object is the effect's disposal result, so what it holds runs when the model
    // changes or the wall leaves.
    DisposableEffect(state) { MultiViewCallback(state, 0)(null) as ControllerCleanup }
    // Also keyed on the lifecycle owner, so a new owner gets a fresh registration. The effect
    // scope is handed in so the lambda can build its own disposal.
    DisposableEffect(lifecycleOwner, state) { ActionLambda(state, 14, lifecycleOwner)(this) as DisposableEffectResult }
    // Re-keyed on onFullScreen, so a new callback replaces the old one on the model instead of a
    // stale one staying set.
    DisposableEffect(state, onFullScreen) {
        state.channelListener = onFullScreen
        ControllerCleanup(state, 1)
    }
    // Runs again when the catalogue changes, for example when it arrives after an empty first
    // list, so tiles can be filled once channels exist.
    LaunchedEffect(capacityKnown, channels) {
        InitialTileFiller(state, state.getMaxTiles(), initialChannelIds, channels, capacity).fill()
    }
    // Each new notice value restarts the job, which cancels the earlier one's timer. A change to
    // null restarts it as well.
    LaunchedEffect(notice.value) { toastWatchJob(notice, state) }
    // While the picker is open, Back only closes it; Back leaves the wall only when the picker is
    // closed.
    BackHandler { if (overlay.picker.open) ClosePickerRelay(state)() else onBack() }

    // Rebuilt whenever the tile count changes, so there is exactly one requester for each tile
    // index.
    val tileFocus = remember(tiles.size) { List(tiles.size) { FocusRequester() } }
    val pickerFocus = remember { FocusRequester() }
    // Keyed on a Boolean, so it runs when the wall goes from empty to having tiles. When it goes
    // the other way, the check inside skips the request.
    LaunchedEffect(tiles.isNotEmpty()) { if (tiles.isNotEmpty()) focusRequestersJob(tileFocus) }
    // The picker's requester is attached only to the first candidate row, so opening the picker
    // puts focus at the top of the list.
    FocusRequestEffect(overlay.picker.open, pickerFocus)
    // The picker closed: focus back on the focused tile.
    FocusRequestEffect(!overlay.picker.open, tileFocus.getOrElse(focusedIndex) { pickerFocus })

    // A Box, so the notice and the picker panel can be drawn on top of the column.
    Box(Modifier.fillMaxSize().background(colors.background)) {
        Column(Modifier.fillMaxSize()) {
            // Both header forms get the same focus relay, so moving focus into either one toggles
            // between them.
            if (overlay.chromeFocused) MultiViewHeader("Multiview", onBack, ChromeFocusRelay(state)) else MultiViewCompactHeader("Multiview", onBack, ChromeFocusRelay(state))
            // weight(1f) gives the tile area all the height left over after the header, saved
            // layouts, hint and controls.
            Box(Modifier.weight(1f).fillMaxWidth().padding(horizontal = 24.dp)) {
                // An empty catalogue shows a message and Retry instead of the grid.
                if (channels.isEmpty()) {
                    Column(Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
                        Text("No live channels to show.", color = colors.textSecondary, fontSize = 16.sp)
                        ActionButton("Retry", onRetry)
                    }
                } else {
                    // The grid's rows and columns come from the tile count alone.
                    val (rows, columns) = SlotLimitPolicy.gridDimensions(tiles.size)
                    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                        for (row in 0 until rows as Int) {
                            Row(Modifier.weight(1f).fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                                for (column in 0 until columns as Int) {
                                    // Fills slots row by row. For example, with 2 columns, row 1,
                                    // column 1 gives index 1*2+1 = 3.
                                    val index = row * columns + column
                                    // When the grid has more slots than tiles, the missing ones
                                    // are skipped, and the remaining weighted tiles in that row
                                    // share its width.
                                    val tile = tiles.getOrNull(index) ?: continue
                                    // Each lambda captures its own index, so a tile's actions stay
                                    // tied to its slot. The index is below tiles.size here, which
                                    // matches the length of tileFocus.
                                    renderSection(
                                        tile,
                                        index == focusedIndex,
                                        { MultiViewCallback(state, 2)(index) },
                                        { state.selectChannelAt(index) },
                                        { FocusIndexRelay(state)(index) },
                                        Modifier.weight(1f).fillMaxHeight().focusRequester(tileFocus[index]),
                                    )
                                }
                            }
                        }
                    }
                }
            }
            if (savedLayouts.isNotEmpty()) {
                // The saved layouts: select applies one, a long press forgets it.
                Row(Modifier.padding(start = 24.dp, top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Each chip's focus requester is remembered by layout id, so it stays with its
                    // layout when the list changes.
                    savedLayouts.forEach { layout ->
                        SlotHeader(
                            layout.name, Icons.Default.Bookmark, false, remember(layout.id) { FocusRequester() },
                            { MultiviewSelectionAction(state, channels, 1)(layout) },
                            { MultiViewCallback(state, 1)(layout) },
                            {},
                        )
                    }
                }
            }
            // Shows the capacity's connection warning, or an empty line when there is none.
            if (showHint) {
                Text(capacity.value.connectionWarn.orEmpty(), Modifier.padding(horizontal = 24.dp), color = colors.textSecondary, fontSize = 13.sp)
            }
            // getMaxTiles() is read again on every recomposition, as it is in the fill effect.
            SlotControls(
                tiles.size,
                state.getMaxTiles(),
                tiles.isNotEmpty(),
                showHint,
                MultiViewActionRunner(state, 6),
                AddPickerRelay(state),
                MultiViewActionRunner(state, 2),
                MultiViewActionRunner(state, 3),
                { MultiviewSelectionAction(state, channels, 0)(it) },
                MultiViewActionRunner(state, 4),
                MultiViewActionRunner(state, 5),
                ChromeFocusRelay(state),
            )
        }
        // The notice is shown for as long as it is non-null. Clearing it is left to the timer job.
        notice.value?.let {
            // Modifier order matters here. The padding before background sets the gap above the
            // bottom edge, and the padding after it is the space inside the pill.
            Text(
                it,
                Modifier.align(Alignment.BottomCenter).padding(bottom = 72.dp)
                    .background(Color.Black.copy(alpha = 0.8f), RoundedCornerShape(20.dp)).padding(horizontal = 18.dp, vertical = 10.dp),
                color = Color.White,
                fontSize = 14.sp,
            )
        }
        // A 440 dp panel at the right edge, drawn over the wall.
        if (overlay.picker.open) {
            // A null replaceIndex means the picker is adding. An index past the end of the tiles
            // also gives null, so the title then reads "Add a channel".
            val replacing = overlay.picker.replaceIndex?.let { tiles.getOrNull(it) }
            // Recomputed on each recomposition from the current catalogue and tiles.
            val candidates = pickerCandidates(channels, tiles)
            Column(
                Modifier.align(Alignment.CenterEnd).width(440.dp).fillMaxHeight().background(colors.surface).padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(replacing?.let { "Replace ${it.channel.name}" } ?: "Add a channel", color = colors.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.SemiBold)

                // verticalScroll over a plain Column composes every candidate at once, not lazily.
                Column(Modifier.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    candidates.candidates.forEachIndexed { i, channel ->
                        channel as LiveChannel
                        // Choosing a row hands its channel to the model, which handles both adding
                        // and replacing.
                        Surface(
                            onClick = { PickerConfirmRelay(state)(channel) },
                            modifier = Modifier.fillMaxWidth().then(if (i == 0) Modifier.focusRequester(pickerFocus) else Modifier),
                            colors = ClickableSurfaceDefaults.colors(containerColor = colors.surfaceElevated, focusedContainerColor = colors.accent),
                        ) {
                            Column(Modifier.padding(horizontal = 14.dp, vertical = 10.dp)) {
                                Text(channel.name, color = colors.textPrimary, fontSize = 15.sp)
                                // The second line appears only when the channel reports what is
                                // playing now.
                                channel.nowPlaying?.let { Text(it, color = colors.textSecondary, fontSize = 12.sp) }
                            }
                        }
                    }
                }
            }
        }
    }
}

/** The picker's channels: those not on the wall, the sports ones first when there are any. */
private fun pickerCandidates(channels: List<LiveChannel>, tiles: List<MultiViewTile>): PickerCandidates {
    // Channels are matched by id, so a channel already on the wall is never offered again.
    val onWall = tiles.map { it.channel.id }.toSet()
    val free = channels.filter { it.id !in onWall }
    // Matches when the joined "name category" text, lowercased, contains any keyword. For example,
    // "Arena 1 Sports" becomes "arena 1 sports", which would match a keyword "sports".
    val sports = free.filter { channel ->
        SlotLimitPolicy.sportsKeywords.any { "${channel.name} ${channel.category}".lowercase().contains(it as String) }
    }
    // The mode records which ordering was used: catalogue order when nothing matched, sports-aware
    // otherwise.
    val ranking = if (sports.isEmpty()) SortMode.CatalogOrder else SortMode.SportsAware
    // Sports channels come first in catalogue order, then the rest, also in catalogue order. For
    // example, free [A, B, C] with sports [B] gives [B, A, C]. The count is the number of free
    // channels, whatever the order.
    return PickerCandidates(if (sports.isEmpty()) free else sports + (free - sports.toSet()), ranking, free.size)
}

/** The wall's header: Back to Live TV ([onBack]) and the title, smaller while the chrome is not focused; [onChromeFocus] hears focus on it. */
@Composable
internal fun MultiViewTopBar(title: String, onBack: () -> Unit, onChromeFocus: (Boolean) -> Unit, compact: Boolean) {
    val colors = LocalAppColors.current
    // hasFocus also counts focus on a child such as the back button, so focusing anywhere in the
    // row reports chrome focus.
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = if (compact) 8.dp else 16.dp).onFocusChanged { onChromeFocus(it.hasFocus) },
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The button's content is one of two prepared label lambdas, chosen by compact.
        Surface(
            onClick = onBack,
            colors = ClickableSurfaceDefaults.colors(containerColor = colors.accentLight, focusedContainerColor = colors.accent),
            shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(20.dp)),
            content = if (compact) OverlayContentLambda.backToLiveLabelSecondary else OverlayContentLambda.backToLiveLabelPrimary,
        )
        // 18 sp when compact, 24 sp otherwise.
        Text(title, color = colors.textPrimary, fontSize = if (compact) 18.sp else 24.sp, fontWeight = FontWeight.Bold)
    }
}
