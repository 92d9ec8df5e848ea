package com.syteto.tv.ui.browse

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow

/**
 * Reports the index of the last visible grid item (or -1 when none is visible) to [controller]
 * whenever it changes.
 */
@Composable
fun GridFocusSyncEffect(
    gridState: LazyGridState,
    controller: BrowseController,
) {
    LaunchedEffect(gridState) {
        // snapshotFlow emits only on distinct values, so the controller is called only when the
        // index actually changes.
        snapshotFlow { gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1 }
            .collect { lastVisible ->
                controller.onLastVisibleIndexChanged(lastVisible)
            }
    }
}
