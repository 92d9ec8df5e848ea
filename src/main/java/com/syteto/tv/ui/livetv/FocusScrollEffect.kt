/*
 * Restores saved guide focus: the view model's focused cell key is parsed and located in the
 * current rows, and if it still matches, the focused index is set and the list scrolls there.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import app.util3.AppUtils

internal suspend fun FocusScrollEffect(
    rows: List<LiveTvRow>,
    vm: LiveTvViewModel,
    focusedIndex: MutableState<Pair<Int, Int>?>,
    scope: CoroutineScope,
    listState: LazyListState,
    requests: Map<String, FocusRequester>,
) {
    // Nothing is restored unless a cell is already focused and rows exist.
    if (focusedIndex.value == null) return
    if (rows.isEmpty()) return
    val previousKey = vm.focusedCellKey
    val previousOrigin = GuideCells.parseKey(previousKey)
    val previousIndex = previousOrigin?.let { origin ->
        val (rowIdx, cellIdx) = GuideCells.findCell(rows, origin)
        if (rowIdx >= 0 && cellIdx >= 0) {
            val row = rows[rowIdx]
            val cell = row.cells.getOrNull(cellIdx)
            // Accepts the position only if that cell's cache key for its channel still equals the
            // saved key, so shifted or replaced programs are not refocused.
            if (cell != null && cell.cacheKeyFor(row.channel.channel.channel) == previousKey) Pair(rowIdx, cellIdx) else null
        } else null
    }
    val restore = previousIndex ?: return
    val (restoreRow, restoreCell) = restore
    focusedIndex.value = Pair(restoreRow, restoreCell)
    AppUtils.scrollToProgram(
        rows,
        scope,
        listState,
        requests,
        restoreRow,
        restoreCell,
        false,
    )
}
