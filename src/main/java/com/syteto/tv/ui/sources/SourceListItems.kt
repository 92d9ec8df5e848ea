/*
 * Draws one lazy-list row per call: it takes the option at index, keeps a click callback bound to
 * that option, picks a focus requester and passes them to SourceChip through ComposeBridge.
 * Remembered values live in the composer's slots, so every start group call needs its matching end
 * call, and the groups must run in the same order each time.
 */
package com.syteto.tv.ui.sources

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.focus.FocusRequester
import com.syteto.tv.data.SourceOption
import composebridge.ComposeBridge
import widgets.SourceChip

internal class SourceListItems(
    private val items: ArrayList<SourceOption>,
    private val highlighted: Boolean,
    private val onItemClick: (SourceOption) -> Unit,
    private val focusRequester: FocusRequester,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, flags: Int) {
        var dirty = flags
        if (dirty and 48 == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // Skip when the index is unchanged and the composer allows skipping
        if (dirty and 145 == 144 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Index must lie within items, or this throws.
        val option = items[index]
        // SourceChip gets a 1-based position, so index 0 is shown as 1.
        val idx = index + 1
        composer.startReplaceableGroup(-562869796)
        val onClickChanged = composer.changed(onItemClick) or composer.changed(option)
        var cachedOnClick = composer.rememberedValue()
        // The lambda is rebuilt only when onItemClick or the option changed, or on first
        // composition; otherwise the same instance is reused.
        if (onClickChanged || cachedOnClick === Composer.Empty) {
            cachedOnClick = { onItemClick(option) }
            composer.updateRememberedValue(cachedOnClick)
        }
        @Suppress("UNCHECKED_CAST")
        val onClick = cachedOnClick as () -> Unit
        composer.endReplaceableGroup()
        val focusRequesterForIndex: FocusRequester
        composer.startReplaceableGroup(-562867539)
        // Row 0 uses the caller's requester so outside code can focus the first row; every other
        // row creates its own requester once and keeps it across recompositions.
        if (index == 0) {
            focusRequesterForIndex = focusRequester
        } else {
            composer.startReplaceableGroup(-562866361)
            val cachedFocus = composer.rememberedValue()
            focusRequesterForIndex = (
                if (cachedFocus === Composer.Empty) FocusRequester().also { composer.updateRememberedValue(it) } else cachedFocus
                ) as FocusRequester
            composer.endReplaceableGroup()
        }
        composer.endReplaceableGroup()
        ComposeBridge.run(composer, 0) { SourceChip(option, idx, highlighted, onClick, focusRequesterForIndex) }
    }
}
