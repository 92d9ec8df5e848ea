/*
 * Wraps overlay refresh as a no-argument callback for closing the picker.
 */
package com.syteto.tv.ui.multiview

internal class ClosePickerRelay(
    private val viewModel: MultiViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.refreshOverlay()
}
