package com.syteto.tv.ui.livetv

// Leaves edit mode once a previously shown keyboard is hidden.
suspend fun imeVisibility(imeVisible: Boolean, imeWasVisible: androidx.compose.runtime.p0_2<Boolean>, editing: androidx.compose.runtime.p0_2<Boolean>) {
    if (imeVisible) {
        imeWasVisible.setValue(true)
        return
    }
    // Only a shown-then-hidden transition ends editing; a keyboard that was never shown leaves
    // editing as it is.
    if (imeWasVisible.getValue()) {
        imeWasVisible.setValue(false)
        LiveTvComposables.setBoolean(editing, false)
    }
}
