package com.syteto.tv.ui.livetv

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/*
 * Names the guide panel's pieces (ChangePlan, KeyNavigationHandler) call that no file declares.
 */

/** The guide's cell navigation, as KeyNavigationHandler names it: the cell of a row nearest a time. */
object GuideNavigation {
    /** The grid's width of a 30-minute slot, in dp. */
    @JvmField
    val OFFSET: Float = TILE_WIDTH

    @JvmStatic
    fun nearestIndex(row: LiveTvRow?, time: Long): Int = nearestCellIndex(row, time)
}

/** The guide's layout checks, as requestFocusEffect names them. */
object LiveTvLayout {
    fun isItemVisible(info: LazyListLayoutInfo, index: Int): Boolean = isItemFullyVisible(info, index)
}

/** Moves focus to [cell] of the row at [rowIndex] (requestFocusEffect: the row scrolled into view unless it is, then the cell). */
class FocusCellLauncher(
    private val rows: List<LiveTvRow>,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val requests: MutableMap<String, FocusRequester>,
) : (Int, ProgrammeCell) -> Unit {
    override fun invoke(rowIndex: Int, cell: ProgrammeCell) {
        val row = rows.getOrNull(rowIndex) ?: return
        scope.launch { requestFocusEffect(true, listState, rowIndex, requests, cell, row) }
    }
}
