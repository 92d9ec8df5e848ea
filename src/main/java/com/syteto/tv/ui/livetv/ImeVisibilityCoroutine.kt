package com.syteto.tv.ui.livetv

// Leaves edit mode once a previously shown keyboard is hidden.
suspend fun imeVisibility(imeVisible: Boolean, imeWasVisible: androidx.compose.runtime.MutableState<Boolean>, editing: androidx.compose.runtime.MutableState<Boolean>) {
    if (imeVisible) {
        imeWasVisible.value = true
        return
    }
    // Only a shown-then-hidden transition ends editing; a keyboard that was never shown leaves
    // editing as it is.
    if (imeWasVisible.value) {
        imeWasVisible.value = false
        LiveTvComposables.setBoolean(editing, false)
    }
}
