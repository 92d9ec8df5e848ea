package com.syteto.tv.ui.discover

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.flow.FlowCollector

class PageThresholdCollector(
    private val onPage: FlowCollector<Triple<Int, Int, Boolean>>,
    private val page: MutableIntState,
    private val totalPages: MutableIntState,
) : FlowCollector<Triple<Int, Int, Boolean>> {
    /**
     * Example: with 40 items, a last visible index of 28 or more passes. An empty list or a load
     * in progress never does.
     */
    override suspend fun emit(value: Triple<Int, Int, Boolean>) {
        val (last, total, loading) = value
        // Passes the value on once the last visible item is within 12 of the end and more pages remain.
        if (!loading && total > 0 && last >= total - 12 && page.intValue < totalPages.intValue) {
            onPage.emit(value)
        }
    }
}
