package com.syteto.tv.ui.livetv

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.runtime.Composable
import com.syteto.tv.data.ChannelEntry
import com.syteto.tv.data.LiveEventCard

/*
 * The Live TV home's names for classes the package has under other names, and the few parts of
 * the home declared nowhere else (LiveTvUi.kt is their caller).
 */

/** A tile of the live home (LiveTile: meta is its subtitle, addChannels the add tile, searchTile the placeholder that opens search). */
typealias LiveTileItem = LiveTile

/** The tile an image slot or game card draws its header and teams from (SubcomposeImageContent, GameCardContent). */
typealias LiveTvTile = LiveTile

val LiveTile.subtitle: String get() = meta

val LiveTile.isAddTile: Boolean get() = addChannels

val LiveTile.isPlaceholder: Boolean get() = searchTile

/** A rail's tiles (the rails of the live home hold LiveTile). */
val LiveRail.items: List<LiveTile> get() = tiles.filterIsInstance<LiveTile>()

/** A lineup channel, as the package's state classes name it. */
typealias LiveChannel = ChannelEntry

/** A lineup entry's channel name, as the live search's merge reads it. */
val ChannelEntry.name: String get() = channel.name

/** A game found by the live search. */
typealias LiveGame = LiveEventCard

/** Logo URLs that failed to load in this process; ChannelLogo skips them. */
object LogoFailures {
    val failedUrls: MutableSet<String> = java.util.Collections.synchronizedSet(HashSet())
}

/** Whether the item at [index] is on screen whole (the guide's check, GuideUtils). */
fun isItemVisible(info: LazyListLayoutInfo, index: Int): Boolean = isItemFullyVisible(info, index)

/** "Your channels": the tree's channel picker (LiveTvSurfaceContent) over the lineup; a toggled id goes to [onToggle] as its entry. */
@Composable
fun YourChannelsPicker(
    vm: LiveTvViewModel,
    lineup: List<ChannelEntry>,
    selectedIds: Set<String>,
    onToggle: (ChannelEntry) -> Unit,
    onClose: () -> Unit,
) = LiveTvSurfaceContent(vm, lineup, selectedIds, { id -> lineup.firstOrNull { it.channel.id == id }?.let(onToggle) }, onClose)

/** The channel list's state, as LiveTvViewModel3 and the list screen name it (same fields, same order). */
typealias ChannelListState = LiveUiState

/** The channel list's view model as LiveTvComposables.LiveTvScreen (LiveTvScreenHost) takes it, beside the profile. */
typealias LiveTvNavState = LiveTvViewModel3

/** A game of the live events feed, as the channel list's state holds the ones on now. */
typealias LiveProgramEvent = LiveEventCard
