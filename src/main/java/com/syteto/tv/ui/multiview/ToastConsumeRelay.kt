/*
 * Clears the stage error by setting it to null.
 */
package com.syteto.tv.ui.multiview

internal class ToastConsumeRelay(
    private val viewModel: MultiViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel._stageError.value = null
    }
}
