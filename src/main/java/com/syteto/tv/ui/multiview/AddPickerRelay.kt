package com.syteto.tv.ui.multiview

private class AddPickerRelay(
    private val viewModel: MultiViewModel,
) : () -> Unit {
    /**
     * A no-argument callback that only calls openAddPicker on the view model.
     */
    override fun invoke() = viewModel.openAddPicker()
}
