/*
 * Loads channel metadata for the part of the guide the user scrolls to: it watches the first
 * visible row index and, once that index has stayed unchanged for 100 ms, requests metadata for up
 * to 30 channels starting there and merges the results into metadataRows by id. The catalogue and
 * the fetch function are read through State when each value is collected, so the newest ones are
 * used.
 */
package com.syteto.tv.ui.epg

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import com.syteto.tv.data.ChannelMetadata
import com.syteto.tv.ui.livetv.CatalogueState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.debounce

internal class EpgScrollObserver(
    private val listState: LazyListState,
    private val catalogue: State<CatalogueState>,
    private val latestMetadata: State<suspend (List<String>, Long) -> List<ChannelMetadata>>,
    private val windowStart: MutableLongState,
    private val metadataRows: MutableState<Map<String, ChannelMetadata>>
) {
    suspend fun observe(scope: CoroutineScope) {
        snapshotFlow { observedIndex(listState) }
            .debounce(100)
            .collect { firstVisible ->
                val channels = catalogue.value.channels
                val ids = channels.drop(firstVisible).take(30).map { it.id }
                if (ids.isNotEmpty()) {
                    // A failed fetch is dropped and the existing rows are kept; a successful one
                    // overwrites entries with the same id, so 25 stored rows plus 30 fetched rows
                    // with 10 ids in common gives 45.
                    runCatching { latestMetadata.value(ids, windowStart.longValue) }.getOrNull()?.let { rows ->
                        metadataRows.value = metadataRows.value + rows.associateBy { it.id }
                    }
                }
            }
    }

    companion object {
        fun observedIndex(listState: LazyListState): Int = listState.firstVisibleItemIndex
    }
}
