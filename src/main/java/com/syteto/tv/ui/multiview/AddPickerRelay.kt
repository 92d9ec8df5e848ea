/*
 * Wraps the view model's add-tile request as a no-argument callback.
 */
package com.syteto.tv.ui.multiview

internal class AddPickerRelay(
    private val viewModel: MultiViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.onAddTileRequested()
}
