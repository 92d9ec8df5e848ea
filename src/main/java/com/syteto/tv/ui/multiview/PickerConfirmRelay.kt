/*
 * Applies a channel chosen in the picker. It replaces a tile when the picker is open with a
 * replace index; otherwise it adds the channel. Errors go to the stage error that the toast code
 * shows and clears.
 */
package com.syteto.tv.ui.multiview

import com.syteto.tv.data.LiveChannel2

internal class PickerConfirmRelay(
    private val viewModel: MultiViewModel,
) : (LiveChannel2) -> Unit {
    override fun invoke(channel: LiveChannel2) {
        val overlay = viewModel.overlay.value
        val picker = overlay.picker
        val tiles = viewModel.tiles.value
        val current = tiles.map { tile -> tile.channel }
        val setError: (String?) -> Unit = { viewModel._stageError.value = it }
        // Replace mode reads tiles again and works by index.
        if (picker.open && picker.replaceIndex != null) {
            val current = viewModel.tiles.value
            val index = picker.replaceIndex
            // An index past the end, for example 3 with three tiles, reports an error.
            val tile = current.getOrNull(index) ?: return setError("That tile is gone.")
            if (tile.channel.id == channel.id) {
                // Same channel: nothing to replace.
                viewModel.refreshOverlay()
                return
            }
            // The tile being replaced is left out, so only other tiles count as duplicates.
            val others = current.filterIndexed { i, _ -> i != index }
            if (others.any { it.channel.id == channel.id }) return setError("That channel is already on another tile.")
            viewModel.launchTile(channel, tile.id)
            return
        }
        // In add mode the current channels are passed so the view model can check them.
        viewModel.addChannel(channel, current)
        viewModel.refreshOverlay()
    }
}
