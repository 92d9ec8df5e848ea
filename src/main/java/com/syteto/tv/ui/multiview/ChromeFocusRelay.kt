/*
 * Adapts a Boolean callback to set the view model's overlay visibility.
 */
package com.syteto.tv.ui.multiview

internal class ChromeFocusRelay(
    private val viewModel: MultiViewModel,
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) = viewModel.setOverlayVisible(visible)
}
