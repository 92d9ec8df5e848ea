package com.syteto.tv.ui.multiview

/**
 * The callback bound to a single overlay button; [action] selects what it does
 * on [vm]: refresh, add a tile, change, select or remove the focused tile, save
 * the current layout, or dismiss the multi-tile hint.
 */
class MultiViewActionRunner(
    val vm: MultiViewModel,
    val action: Int
) : () -> Unit {
    override fun invoke() {
        // Codes 0 to 5 pick an action; any other value dismisses the hint.
        when (action) {
            0 -> vm.refreshOverlay()
            1 -> vm.onAddTileRequested()
            2 -> vm.openOverlayFor(vm.focusedIndex.value)
            3 -> vm.selectChannelAt(vm.focusedIndex.value)
            4 -> vm.removeTileAt(vm.focusedIndex.value)
            5 -> saveCurrentMulti(vm)
            else -> { vm.multiTileHint.value = false }
        }
    }

    /**
     * Stores the channels of the current tiles as a [SavedLayout], keeping at
     * most 12 saved layouts, newest first.
     */
    private fun saveCurrentMulti(vm: MultiViewModel) {
        val current = vm.tiles.value.map { it.channel.id }
        // Without a player holder nothing is saved.
        val holder = vm.channelStore ?: return
        // The receiver is blank, so the label is always "Sports N-up", N being the tile count.
        val displayLabel = "".ifBlank { "Sports ${current.size}-up" }
        // At most 4 distinct, non-blank channels per layout.
        val capped = current.map { it.trim() }.filter { it.isNotBlank() }.distinct()
        val saved = if (capped.isEmpty()) {
            null
        } else {
            val stableName = "mv-layout-" + System.currentTimeMillis()
            val label = displayLabel.trim().ifBlank { "Layout ${holder.A().size + 1}" }
            val layout = SavedLayout(stableName, label, capped.take(4), System.currentTimeMillis())
            // A layout with the same id is replaced, not duplicated.
            val others = holder.A().filter { it.id != layout.id }
            holder.E((listOf(layout) + others).sortedByDescending { it.updatedAtMs }.take(12))
            layout
        }
        if (saved != null) {
            // Runs only when a layout was stored; with no non-blank channels nothing is saved.
            vm.pendingTiles.value = vm.channelStore?.A() ?: emptyList()
        }
    }
}
