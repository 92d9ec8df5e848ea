package com.syteto.tv.ui.livetv

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.tv.material3.Text
import com.syteto.tv.data.ChannelEntry
import com.syteto.tv.data.LiveEventCard
import com.syteto.tv.ui.components.ButtonLabel

/*
 * The Live TV home's names for classes the package has under other names, and the few parts of
 * the home declared nowhere else (LiveTvUi.kt is their caller).
 */

/** A tile of the live home (LiveTile: meta is its subtitle, addChannels the add tile, searchTile the placeholder that opens search). */
typealias LiveTileItem = LiveTile

val LiveTile.subtitle: String get() = meta

val LiveTile.isAddTile: Boolean get() = addChannels

val LiveTile.isPlaceholder: Boolean get() = searchTile

/** A rail's tiles (the rails of the live home hold LiveTile). */
val LiveRail.items: List<LiveTile> get() = tiles.filterIsInstance<LiveTile>()

/** A lineup channel, as the package's state classes name it. */
typealias LiveChannel = ChannelEntry

/** A game found by the live search. */
typealias LiveGame = LiveEventCard

/** Logo URLs that failed to load in this process; ChannelLogo skips them. */
object LogoFailures {
    val failedUrls: MutableSet<String> = java.util.Collections.synchronizedSet(HashSet())
}

/** Whether the item at [index] is laid out on screen. */
fun isItemVisible(info: LazyListLayoutInfo, index: Int): Boolean = info.visibleItemsInfo.any { it.index == index }

/** "Your channels": the lineup, each channel marked when chosen; OK toggles it. */
@Composable
fun YourChannelsPicker(
    vm: LiveTvViewModel,
    lineup: List<ChannelEntry>,
    selectedIds: Set<String>,
    onToggle: (ChannelEntry) -> Unit,
    onClose: () -> Unit,
) {
    Dialog(onDismissRequest = onClose) {
        LazyColumn(
            modifier = Modifier.background(ChannelBackground, RoundedCornerShape(12.dp)).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            item { Text(text = "Your channels", color = Color.White, fontSize = 20.sp) }
            items(lineup, key = { it.channel.id }) { entry ->
                val mark = if (selectedIds.contains(entry.channel.id)) "\u2605 " else "\u2606 "
                ButtonLabel(text = mark + entry.channel.name, onClick = { onToggle(entry) })
            }
            item { ButtonLabel(text = "Done", onClick = onClose) }
        }
    }
}
