/*
 * Whether the picker is open, and which tile index a pick would replace, if any.
 */
package com.syteto.tv.ui.multiview

data class MultiViewPickerState(
    val open: Boolean,
    val replaceIndex: Int?,
)
