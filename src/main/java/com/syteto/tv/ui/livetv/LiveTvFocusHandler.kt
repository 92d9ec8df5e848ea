/*
 * When focus is gained, sets the view model's sport filter to filterValue and then reports this
 * cell's row and column to callback. Losing focus does nothing.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.ui.focus.FocusState

internal class LiveTvFocusHandler(
    private val viewModel: LiveTvViewModel,
    private val filterValue: String,
    private val callback: Function2<Int, Int, Unit>,
    private val rowIndex: Int,
    private val columnIndex: Int,
) :
    Function1<FocusState, Unit> {
    override fun invoke(it: FocusState) {
        if (it.isFocused) {
            viewModel.sportFilter = filterValue
            callback(rowIndex, columnIndex)
        }
    }
}
