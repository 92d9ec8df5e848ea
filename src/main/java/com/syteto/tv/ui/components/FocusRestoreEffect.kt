package com.syteto.tv.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.withFrameNanos

/**
 * Waits a frame, then tries to move focus back to [savedFocusKey]; gives up after three frames or
 * once that key is current or focus was requested successfully.
 */
@Composable
private fun FocusRestoreEffect(
    savedFocusKey: String?,
    focusMemory: KeyedValueStore,
) {
    LaunchedEffect(savedFocusKey) {
        val key = savedFocusKey ?: return@LaunchedEffect
        repeat(3) {
            // Waits one frame before each attempt, so targets composed in the same pass can
            // register first.
            withFrameNanos { }
            if (focusMemory.currentValue == key) return@LaunchedEffect
            val restored =
                focusMemory.entries[key]?.let { requester ->
                    runCatching { (requester as androidx.compose.ui.focus.FocusRequester).requestFocus() }.getOrDefault(false)
                } ?: false
            if (restored) return@LaunchedEffect
        }
    }
}
