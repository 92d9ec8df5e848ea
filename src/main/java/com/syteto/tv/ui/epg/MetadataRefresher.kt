/*
 * Keeps metadata for the visible part of the guide current: every 60 seconds it refetches up to 30
 * channels from the first visible row and merges them into metadataRows by id. It uses the same
 * window and merge as EpgScrollObserver. The loop never ends by itself and stops only when the
 * calling coroutine is cancelled.
 */
package com.syteto.tv.ui.epg

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.syteto.tv.data.ChannelMetadata
import com.syteto.tv.ui.livetv.CatalogueState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class MetadataRefresher(
    private val listState: LazyListState,
    private val latestCatalogue: State<CatalogueState>,
    private val latestMetadata: State<suspend (List<String>, Long) -> List<ChannelMetadata>>,
    private val windowStart: MutableLongState,
    private val metadataRows: MutableState<Map<String, ChannelMetadata>>
) {
    suspend fun refresh(scope: CoroutineScope) {
        while (true) {
            // The wait comes before the first fetch, so this loop fetches nothing during its first
            // minute.
            delay(60_000)
            // Refresh metadata for up to 30 channels starting at the first visible row.
            val catalogue = latestCatalogue.value.channels
            val ids = catalogue.drop(listState.firstVisibleItemIndex).take(30).map { it.id }
            if (ids.isNotEmpty()) {
                // A failed fetch is dropped and tried again on the next pass; stored rows stay as
                // they are.
                runCatching { latestMetadata.value(ids, windowStart.longValue) }.getOrNull()?.let { rows ->
                    metadataRows.value = metadataRows.value + rows.associateBy { it.id }
                }
            }
        }
    }
}
