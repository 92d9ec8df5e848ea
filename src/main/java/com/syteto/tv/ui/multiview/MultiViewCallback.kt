/*
 * Routes a call to one of six MultiViewModel actions, chosen by the kind fixed at construction.
 * Each kind reads its argument differently: 0 ignores it, 1 expects a SavedLayout, 2 to 4 expect a
 * tile index, and any other kind expects a token String. Only kind 0 returns something other than
 * Unit, a ControllerCleanup.
 */
package com.syteto.tv.ui.multiview


internal class MultiViewCallback(private val viewModel: MultiViewModel, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            viewModel.startTimeout()
            ControllerCleanup(viewModel, 0)
        }
        1 -> {
            val id = (value as SavedLayout).id
            viewModel.channelStore?.let { player -> player.E(player.A().filter { it.id != id }) }
            // Without a channelStore, pendingTiles becomes an empty list.
            viewModel.pendingTiles.value = viewModel.channelStore?.A() ?: emptyList()
            Unit
        }
        2 -> {
            val index = value as Int
            val focus = viewModel.focusedIndex.value
            // A valid tile other than the focused one gets focus; the focused one starts a replace.
            val action = if (index >= 0 && index < viewModel.tiles.value.size) {
                if (index != focus) TileAction.FocusTile else TileAction.BeginReplace
            } else {
                TileAction.Ignore
            }
            when (action) { TileAction.Ignore -> Unit; TileAction.FocusTile -> viewModel.setFocusedIndex(index); TileAction.BeginReplace -> viewModel.openOverlayFor(index); TileAction.OpenFullscreen -> viewModel.selectChannelAt(index) }
            Unit
        }
        3 -> { viewModel.removeTileAt(value as Int); Unit }
        // An out-of-range index does nothing; otherwise that tile's isMuted flag flips.
        4 -> { val index = value as Int; val tiles = viewModel.tiles.value; if (index in tiles.indices) viewModel.updateTile(tiles[index].id) { it.copy(isMuted = !it.isMuted) }; Unit }
        else -> { viewModel.returnToken(value as String); Unit }
    }
}
