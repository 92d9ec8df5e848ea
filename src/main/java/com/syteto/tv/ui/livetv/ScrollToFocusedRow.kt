/*
 * When the remembered focused channel is no longer among the rows, focus moves elsewhere. If rows
 * remain, the list scrolls to the first row; if the list is empty, focus goes to the search field.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.syteto.tv.data.ChannelEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.ScrollToFocusedRow(
    rows: List<ChannelEntry>,
    focusedKey: MutableState<String?>,
    listState: LazyListState,
    rowFocus: MutableMap<String, FocusRequester>,
    searchFocus: FocusRequester
) {
    // Nothing changes when no key is remembered or the key still matches a row.
    if (focusedKey.value == null || rows.any { it.channel.id == focusedKey.value }) return
    // The index is only ever 0 or -1. For example, empty rows give -1, which sends focus to
    // search.
    val index = if (rows.isEmpty()) -1 else 0
    if (index >= 0) {
        launch {
            with(ScrollToRowFocus) { scrollToRowFocus(index, rows, listState, rowFocus) }
        }
    } else {
        launch {
            with(RequestSearchFocus) { requestFocus(searchFocus) }
        }
    }
}
