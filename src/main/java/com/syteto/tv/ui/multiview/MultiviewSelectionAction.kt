/*
 * Applies a multiview change picked by the user, either resizing to a tile count or replacing all
 * tiles with a saved layout. For a count, it builds a LayoutPresetDecision from the current tiles,
 * their pending lease tokens, the catalogue and the last channel ids. It then acts on that
 * outcome: it shows an error, does nothing, or trims tiles, returns the freed tokens and launches
 * new ones. For a saved layout, it resolves ids against the catalogue, clears every lease and
 * tile, and adds the targets again. Reads and removals on leasesByTile happen under the view
 * model's leaseLock.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package com.syteto.tv.ui.multiview

import com.syteto.tv.data.LiveChannel2 as LiveChannel

/**
 * @param allChannels Current catalogue list, used to resolve channel ids.
 * @param mode `0` = apply a tile count; any other value = apply a [SavedLayout].
 */
internal class MultiviewSelectionAction(
    private val viewModel: MultiViewModel,
    private val allChannels: List<LiveChannel>,
    private val mode: Int,
) : Function1<Any?, Unit> {
    /**
     * The argument's type depends on mode: an Int count when mode is 0, otherwise a SavedLayout. A
     * mismatch throws ClassCastException at the cast.
     */
    override fun invoke(p1: Any?) {
        when(mode) {
            0 -> {
                val count: Int = p1 as Int
                val maxTiles: Int = viewModel.getMaxTiles()
                // A request above getMaxTiles is rejected before any tile state is read, with the
                // limit spelled out in the error; maxTiles 1 gives the singular "tile".
                if (count > maxTiles) {
                    viewModel._stageError.value = "This device and your sources allow " + maxTiles + " live " +
                        (if (maxTiles == 1) "tile" else "tiles") + ": " + viewModel._layout.value.reason.message
                } else {
                    val tiles: List<MultiViewTile> = viewModel.tiles.value
                    val currentTileIds: MutableList<String> = ArrayList<String>(tiles.size)
                    val iterator1: Iterator<MultiViewTile> = tiles.iterator()
                    while (iterator1.hasNext()) {
                        currentTileIds.add(iterator1.next().channel.id)
                    }
                    // Matches currentTileIds by position: entry i is the pending value of tile i's
                    // lease, or null when that tile has none. The value is only peeked here, not
                    // consumed.
                    val currentTokens: MutableList<String?> = ArrayList<String?>(tiles.size)
                    val iterator2: Iterator<MultiViewTile> = tiles.iterator()
                    while (iterator2.hasNext()) {
                        val tile: String = iterator2.next().id
                        val oneShot: OneShotValue? = synchronized(viewModel.leaseLock) {
                            viewModel.leasesByTile[tile]
                        }
                        currentTokens.add(oneShot?.pendingValue)
                    }
                    val lastChannelIds: List<String> = viewModel.getLastChannelIds()
                    // The decision uses a capacity clamped to 1..4, so a count that passes the
                    // maxTiles check can still be rejected: with maxTiles 6 and count 5, capacity
                    // is 4 and the outcome is RejectedCapacity. Counts below 1 count as 1.
                    val capacity: Int = maxTiles.coerceIn(1, 4)
                    val targetCount: Int = if (count < 1) 1 else count
                    val result: LayoutPresetDecision = if (targetCount > capacity) {
                        LayoutPresetDecision(ApplyResult.RejectedCapacity, currentTileIds)
                    } else {
                        // Keep the first `targetCount` ids and collect the tokens of the trailing tiles.
                        val keptIds: List<String> = currentTileIds.take(targetCount)
                        val trailingTokens: MutableList<String> = mutableListOf<String>()
                        // The index is offset by targetCount so each dropped id pairs with its own
                        // tile's token; null tokens are skipped and duplicates are removed below.
                        for ((index, _) in currentTileIds.drop(targetCount).withIndex()) {
                            currentTokens.getOrNull(targetCount + index)?.let {
                                trailingTokens.add(it)
                            }
                        }
                        val releaseTokens: List<String> = trailingTokens.distinct()
                        when {
                            // Unchanged only when no id was dropped and the tile count already
                            // equals the target, e.g. 3 tiles and count 3.
                            keptIds.size == currentTileIds.size && keptIds.size == targetCount -> LayoutPresetDecision(
                                ApplyResult.Unchanged,
                                currentTileIds,
                                releaseTokens
                            )
                            // Shrinking lands here too: with 4 tiles and count 2, keptIds already
                            // holds 2 ids, so the fill loop stops at once and the outcome is
                            // Applied.
                            keptIds.isNotEmpty() || allChannels.isNotEmpty() -> {
                                // Fill the remaining slots from catalogue channels that are not already kept.
                                val keptIdsGrow: MutableList<String> = keptIds.toMutableList()
                                val kept: Set<String> = keptIdsGrow.toSet()
                                val candidates: MutableList<LiveChannel> = mutableListOf<LiveChannel>()
                                for (channel in allChannels) {
                                    if (!kept.contains(channel.id)) {
                                        candidates.add(channel)
                                    }
                                }
                                // Channels listed in lastChannelIds come first, in that order.
                                val fillFrom: List<LiveChannel> = candidates.sortedWith(
                                    compareBy<LiveChannel> { channel ->
                                        lastChannelIds.indexOf(channel.id).let { if (it < 0) Int.MAX_VALUE else it }
                                    }
                                )
                                val iteratorGrow = fillFrom.iterator()
                                while (iteratorGrow.hasNext()) {
                                    val channel: LiveChannel = iteratorGrow.next()
                                    // Stops once the target is reached; if candidates run out, the
                                    // list stays shorter than targetCount and is still Applied
                                    // unless empty.
                                    if (keptIdsGrow.size >= targetCount) break
                                    keptIdsGrow.add(channel.id)
                                }
                                LayoutPresetDecision(
                                    if (keptIdsGrow.isEmpty()) ApplyResult.RejectedEmptyCatalog else ApplyResult.Applied,
                                    keptIdsGrow,
                                    releaseTokens
                                )
                            }
                            else -> LayoutPresetDecision(ApplyResult.RejectedEmptyCatalog, currentTileIds)
                        }
                    }
                    // Both rejections show the layout policy's reason message rather than
                    // count-specific text.
                    when (result.outcome) {
                        ApplyResult.RejectedCapacity, ApplyResult.RejectedEmptyCatalog -> {
                            val policy: StreamCapacity = viewModel._layout.value
                            viewModel._stageError.value = policy.reason.message
                        }
                        ApplyResult.Unchanged -> {}
                        ApplyResult.Applied -> {
                            // Release the slot tokens of the tiles beyond the new count.
                            for (tile in tiles.drop(if (count < 0) 0 else count)) {
                                val oneShot: OneShotValue? = synchronized(viewModel.leaseLock) {
                                    viewModel.leasesByTile.remove(tile.id)
                                }
                                val token: String? = oneShot?.consume()
                                if (token != null) {
                                    viewModel.returnToken(token)
                                }
                            }
                            // Surviving tiles are kept as they are; only channel ids not already
                            // on them are launched. Growing from 1 tile to 3 keeps that tile and
                            // launches the 2 ids added by the fill step.
                            val activeTiles: List<MultiViewTile> = tiles.take(count)
                            val activeIds: MutableList<String> = ArrayList<String>(activeTiles.size)
                            val iterator3 = activeTiles.iterator()
                            while (iterator3.hasNext()) {
                                activeIds.add(iterator3.next().channel.id)
                            }
                            val alreadyLive: Set<String> = activeIds.toSet()
                            val newIds: MutableList<String> = mutableListOf<String>()
                            for (channelId in result.channelIds) {
                                if (!alreadyLive.contains(channelId)) {
                                    newIds.add(channelId)
                                }
                            }
                            val pickChannels: MutableList<LiveChannel> = mutableListOf<LiveChannel>()
                            for (channelId in newIds) {
                                // An id with no catalogue match is skipped.
                                val picked: LiveChannel? = allChannels.firstOrNull { it.id == channelId }
                                if (picked != null) {
                                    pickChannels.add(picked)
                                }
                            }
                            // The trimmed list is published before launchTile runs for the new
                            // channels.
                            viewModel._tiles.value = activeTiles
                            for (chosen in pickChannels) {
                                viewModel.launchTile(chosen, null)
                            }
                            // Clamp the focus index into the new range of tiles.
                            val focusIdx: Int = viewModel.focusedIndex.value
                            // Read again after the launches instead of reusing activeTiles; with
                            // an empty list the range collapses to 0..0, so focus becomes 0.
                            val lastFocusIndex: Int = viewModel.tiles.value.size - 1
                            viewModel._focusedIndex.value = focusIdx.coerceIn(0, if (lastFocusIndex < 0) 0 else lastFocusIndex)
                            viewModel.refreshOverlay()
                            viewModel.saveLastChannelIds()
                        }
                    }
                }
            }
            else -> {
                // Saved ids are resolved against the current catalogue: unknown ids are dropped,
                // repeats keep their first position, and the result is capped at maxTiles. Ids a,
                // x, a, b with x missing and maxTiles 1 give just a.
                val savedLayout: SavedLayout = p1 as SavedLayout
                val maxTiles: Int = viewModel.getMaxTiles()
                val resolved: MutableList<LiveChannel> = mutableListOf<LiveChannel>()
                val iterator: Iterator<String> = savedLayout.channelIds.iterator()
                while (iterator.hasNext()) {
                    val id: String = iterator.next()
                    val found: LiveChannel? = allChannels.firstOrNull { channel -> channel.id == id }
                    if (found != null) {
                        resolved.add(found)
                    }
                }
                val targetSeen: HashSet<String> = HashSet<String>()
                val uniqueTargets: MutableList<LiveChannel> = mutableListOf<LiveChannel>()
                for (channel in resolved) {
                    if (targetSeen.add(channel.id)) {
                        uniqueTargets.add(channel)
                    }
                }
                val targets: List<LiveChannel> = uniqueTargets.take(maxTiles)
                // When nothing resolves, the existing tiles and leases are left untouched and only
                // an error is set.
                if (targets.isEmpty()) {
                    viewModel._stageError.value = "That layout has no channels available in your current source."
                } else {
                    // All leases are released and the map cleared before the tile list and focus
                    // are reset, so addChannel runs against an empty list with focus 0.
                    viewModel.releaseAllLeases()
                    synchronized(viewModel.leaseLock) {
                        viewModel.leasesByTile.clear()
                    }
                    viewModel._tiles.value = emptyList()
                    viewModel._focusedIndex.value = 0
                    for (channel in targets) {
                        viewModel.addChannel(channel, allChannels)
                    }
                    viewModel.refreshOverlay()
                    // Only when channelStore is set are the target ids, in target order, passed to
                    // its G method.
                    val player: androidx.media3.exoplayer.video.a_2? = viewModel.channelStore
                    if (player != null) {
                        val tileIds: MutableList<String> = ArrayList<String>(targets.size)
                        val tileIdsIter: Iterator<LiveChannel> = targets.iterator()
                        while (tileIdsIter.hasNext()) {
                            tileIds.add(tileIdsIter.next().id)
                        }
                        player.G(tileIds)
                    }
                }
            }
        }
    }
}
