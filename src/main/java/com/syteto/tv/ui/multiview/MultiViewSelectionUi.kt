/*
 * Bundles picker state and a chrome-focus flag, with defaults.
 */
package com.syteto.tv.ui.multiview

data class MultiViewSelectionUi(
    val picker: MultiViewPickerState = MultiViewPickerState(false, null),
    val chromeFocused: Boolean = false,
)
