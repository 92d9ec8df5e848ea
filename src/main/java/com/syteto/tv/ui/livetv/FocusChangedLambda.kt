/*
 * Keeps viewModel.selectedChannelId in step with focus on one stream. Gaining focus stores
 * streamId, calls onFocus and may request more items. Losing focus clears the id only while it
 * still holds this streamId, so an id stored by another item is left alone.
 */
package com.syteto.tv.ui.livetv

class FocusChangedLambda(
    val viewModel: LiveTvState2,
    val streamId: String,
    val onFocus: () -> Unit,
    val showUpNext: Boolean,
    val index: Int,
    val railsSize: Int,
    val onLoadMoreIfNeeded: () -> Unit,
) : Function1<androidx.compose.ui.focus.FocusState, Unit> {

    override operator fun invoke(p1: androidx.compose.ui.focus.FocusState) {
        val state = p1 as androidx.compose.ui.focus.FocusState
        if (state.hasFocus) {
            viewModel.selectedChannelId.value = streamId
            onFocus()
            if (showUpNext) {
                // Load more once focus is within the last 60 items.
                val shouldFetch = when {
                    // With railsSize 100, index 39 is below 40 and fetches nothing, while index 40
                    // fetches.
                    index < railsSize - 60 -> railsSize == 0
                    else -> true
                }
                if (shouldFetch) {
                    onLoadMoreIfNeeded()
                }
            }
        } else if (viewModel.selectedChannelId.value == streamId) {
            viewModel.selectedChannelId.value = null
        }
    }
}
