package com.syteto.tv.ui.multiview

import androidx.compose.runtime.State
import com.syteto.tv.data.LiveChannel2 as LiveChannel

/** Assigns initial channels to the available tiles on entering Multi-View. */
internal class InitialTileFiller(
    private val viewModel: MultiViewModel,
    private val effectiveMaxTiles: Int,
    private val initialChannelIds: List<String>,
    private val channels: List<LiveChannel>,
    private val capacity: State<StreamCapacity>,
) {
    fun fill() {
        // Does nothing unless the view model is muted.
        if (!viewModel.muted.value) return
        // Only fills an empty grid, so tiles that already exist are never replaced.
        if (viewModel.tiles.value.isNotEmpty()) return
        if (!capacity.value.supportsMultiTile) return
        // Restore last state or auto-fill up to 2 channels
        val targetCount = minOf(2, effectiveMaxTiles).coerceAtLeast(1)
        // Explicit ids come first, then the last saved ids, then the first targetCount channels.
        val idsToLoad = if (initialChannelIds.isNotEmpty()) {
            initialChannelIds
        } else {
            viewModel.getLastChannelIds().ifEmpty {
                channels.take(targetCount).map { it.id }
            }
        }
        // Unknown ids are dropped, repeats kept once, then capped; ["a","x","a","b"] with max 2
        // yields a, b.
        val resolved = idsToLoad.mapNotNull { id -> channels.find { it.id == id } }
            .distinctBy { it.id }
            .take(effectiveMaxTiles)
        // Fall back to the first channels when none of the ids resolved
        val toLoad = resolved.ifEmpty { channels.take(targetCount) }
        toLoad.forEach { ch ->
            viewModel.addChannel(ch, channels)
        }
    }
}
