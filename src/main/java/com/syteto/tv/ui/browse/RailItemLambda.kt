/*
 * Renders the chip at one index of a rail list and ties it to a shared selection and a scrolling
 * list. A chip is marked selected when its spec's key equals selectedKey. Clicking writes that key
 * and animates listState to the spec's position in railSpecs, which can differ from its position
 * in items.
 */
package com.syteto.tv.ui.browse

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Renders the chip for one rail spec of the list. */
class RailItemLambda(
    private val items: List<RailSpec>,
    private val selectedKey: MutableState<String?>,
    private val railSpecs: List<RailSpec>,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        val spec = this.items[index]
        val label = spec.title
        // Reading selectedKey here recomposes the chip whenever the selection changes.
        val selected = spec.key == selectedKey.value
        val onClick: () -> Unit =
            remember(selectedKey, spec, railSpecs, scope, listState) {
                {
                    selectedKey.value = spec.key
                    // The scroll runs in the caller's scope and looks up the target index in
                    // railSpecs, not in items.
                    scope.launch { listState.animateScrollToItem(railSpecs.indexOf(spec)) }
                }
            }
        BrowseChip(
            label = label,
            selected = selected,
            onClick = onClick,
        )
    }
}
