/*
 * Adapts an Int callback to set the view model's focused tile index.
 */
package com.syteto.tv.ui.multiview

internal class FocusIndexRelay(
    private val viewModel: MultiViewModel,
) : (Int) -> Unit {
    override fun invoke(index: Int) = viewModel.setFocusedIndex(index)
}
