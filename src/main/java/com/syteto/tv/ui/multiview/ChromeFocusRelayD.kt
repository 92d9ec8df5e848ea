/*
 * Adapts a Boolean callback to set the view model's chrome-focused flag.
 */
package com.syteto.tv.ui.multiview

private class ChromeFocusRelayD(
    private val viewModel: MultiViewModel,
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) = viewModel.setChromeFocused(visible)
}
