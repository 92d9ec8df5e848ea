/*
 * Appends a fetched page to a shared item list while dropping repeats, then updates the page
 * counters and clears the loading flag.
 */
package com.syteto.tv.ui.discover

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.syteto.tv.data.HomeItem

/** Appends a loaded page, skipping items already in the list (matched by id and media type). */
class DedupeItemsCallback(
    val limit: Int,
    val itemsState: MutableState<List<HomeItem>>,
    val cachedPageState: MutableIntState,
    val pageState: MutableIntState,
    val loadingState: MutableState<Boolean>,
    val kind: Int,
) : Function2<List<HomeItem>, Int, Unit> {
    override fun invoke(newItems: List<HomeItem>, total: Int) {
        val seen = itemsState.value
            .map { "${it.id}:${it.mediaType}" }
            .toMutableSet()
        // Set.add returns false for a key already present, so repeats inside newItems drop too:
        // existing 5:movie plus new [5:movie, 7:tv, 7:tv] appends only 7:tv.
        val fresh = newItems
            .filter { seen.add("${it.id}:${it.mediaType}") }
        itemsState.value = itemsState.value + fresh
        cachedPageState.intValue = limit
        // The page count never shrinks: current 3 with total 2 stays 3.
        pageState.intValue = maxOf(pageState.intValue, total)
        loadingState.value = false
    }
}
