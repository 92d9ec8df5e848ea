/*
 * Renders one tile of a lazy discover list by composing GroupCard for the entry at the given
 * index, serving as the item-content function the list calls with scope, index, composer and
 * change flags. It records whether scope and index changed, then either composes the card or skips
 * the whole group. The click action is kept in the composer's remembered slot and rebuilt only
 * when its inputs change.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package com.syteto.tv.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.syteto.tv.data.DiscoverGroup
import com.syteto.tv.ui.browse.BrowseDeferredAction
import composebridge.ComposeBridge

class DiscoverTileItem(
    private val items: List<DiscoverGroup>,
    private val kind: DiscoverCategory,
    private val tileWidth: androidx.compose.ui.unit.Dp,
    private val isKids: Boolean,
    private val onOpenGroup: (DiscoverGroupSpec) -> Unit,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // Record which parameters changed unless the caller already knows
        if (changed and 6 == 0) {
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        if (changed and 48 == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // The body runs unless the flags say both scope and index are unchanged (bits 2 and 16)
        // and the composer allows skipping.
        if (composer.shouldExecute(dirty and 147 != 146, dirty and 1)) {
            // This throws if index is outside items, so the list's item count must match items.
            val item = items[index]
            composer.startReplaceableGroup(-1611366129)
            composer.startReplaceableGroup(640762824)
            val invalid = composer.changed(onOpenGroup) or composer.changed(kind) or composer.changed(item)
            var action = composer.rememberedValue()
            // A fresh action is built on first composition, when nothing is remembered yet, or
            // when onOpenGroup, kind or item changed, so the card never holds an outdated
            // callback.
            if (invalid || action == Composer.Empty) {
                action = BrowseDeferredAction(onOpenGroup as (Any?) -> Unit, kind, item, 1)
                composer.updateRememberedValue(action)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            ComposeBridge.run(composer, 0) { GroupCard(item, kind, tileWidth, isKids, action as () -> Unit) }
            composer.endReplaceableGroup()
        } else {
            // Skipping leaves the previously composed card as it was.
            composer.skipToGroupEnd()
        }
    }
}
