package com.syteto.tv.ui.livetv

import androidx.compose.runtime.MutableState

/** Leaves guide mode when the guide can't be shown. */
internal class GuideModeReset(
    private val canShowGuide: Boolean,
    private val guideMode: MutableState<Boolean>,
) {
    /**
     * This only turns guide mode off, never back on.
     */
    fun reset() {
        if (!canShowGuide && guideMode.value) guideMode.value = false
    }
}
