/*
 * A click action that records a rail's key as selected. If that key appears in items, it also
 * animates the list to that rail.
 */
package com.syteto.tv.ui.browse

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SelectAndScrollAction(
    private val rail: RailSpec,
    private val items: List<RailSpec>,
    private val scope: CoroutineScope,
    private val selectedState: MutableState<String?>,
    private val listState: LazyListState,
) : () -> Unit {
    override fun invoke() {
        val key: String = rail.key
        selectedState.value = key
        val index: Int = items.indexOfFirst { it.key == key }
        if (index >= 0) {
            scope.launch {
                // Scrolls to index + 1, one list position past the rail's index in items.
                listState.animateScrollToItem(index + 1)
            }
        }
    }
}
