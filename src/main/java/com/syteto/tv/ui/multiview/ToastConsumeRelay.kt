package com.syteto.tv.ui.multiview

private class ToastConsumeRelay(
    private val viewModel: MultiViewModel,
) : () -> Unit {
    override fun invoke() {
        // Only errorMessage is reset; picker and tile state stay untouched.
        viewModel.errorMessage.value = null
    }
}
