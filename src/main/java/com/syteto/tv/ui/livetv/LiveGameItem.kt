/*
 * Bundles a selection flag, a callback and a numeric kind into a lazy-list item lambda that draws
 * one of two error rows.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** Lazy-list item content for the error rows; [kind] selects which row is shown. */
class LiveGameItem(
    private val selected: Boolean,
    private val content: () -> Unit,
    private val kind: Int,
) {
    val item: @Composable LazyItemScope.() -> Unit = {
        when (kind) {
            // Kind 0 shows the channels load error; every other value falls through to the
            // category message with focus forced on.
            0 -> ChannelsLoadError(selected, content)
            1 -> CategoryErrorMessage(
                selected,
                content,
                isFocused = true,
            )
            else -> CategoryErrorMessage(
                selected,
                content,
                isFocused = true,
            )
        }
    }
}
