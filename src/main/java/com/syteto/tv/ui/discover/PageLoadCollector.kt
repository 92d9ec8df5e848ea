package com.syteto.tv.ui.discover

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.flow.FlowCollector

internal class PageLoadCollector(
    private val downstream: FlowCollector<Triple<Int, Int, Boolean>>,
    private val firstVisibleState: MutableIntState,
    private val totalCountState: MutableIntState
) : FlowCollector<Triple<Int, Int, Boolean>> {
    override suspend fun emit(value: Triple<Int, Int, Boolean>) {
        // Example: with 40 items loaded, a load is forwarded once the last visible index reaches
        // 28 (40 - 12). An empty list never forwards.
        val (last, total, loading) = value
        // Forward only when idle, scrolled near the end of the loaded items, and more pages remain.
        if (!loading && total > 0 && last >= total - 12 && firstVisibleState.intValue < totalCountState.intValue) {
            downstream.emit(value)
        }
    }
}
