/*
 * Builds callbacks for the live TV screen. Each function returns a lambda that reads the current
 * state values when it is invoked and then either acts at once or launches work on the given
 * scope. The values are read at call time, not when the lambda is built, so each press sees the
 * latest selection, input and busy flag.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.ChannelEntry
import com.syteto.tv.ui.profiles.handleKeypadInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

// Closes directly when the DMA and the Spanish setting already match the entry; otherwise starts SaveMarketSettingsTask.
fun dmaLanguageClickAction(
    market: JSONObject,
    onClose: () -> Unit,
    scope: CoroutineScope,
    selectedDma: MutableState<String>,
    spanish: MutableState<Boolean>,
    apiClient: ApiClient,
    onSaved: () -> Unit,
    saving: MutableState<*>,
): () -> Unit = {
    if (selectedDma.value == market.optString("dma") &&
        spanish.value == (market.optJSONArray("languages")?.toString()?.contains("es") == true)
    ) {
        // A missing languages array counts as not Spanish; otherwise the check is whether the
        // array's JSON text contains "es".
        onClose()
    } else {
        scope.launch { SaveMarketSettingsTask(apiClient, onSaved, onClose, selectedDma, spanish, saving as MutableState<String?>) }
    }
}

/**
 * Closes the search overlay if it is open, then scrolls to a row. Example: rows with ids a, b, c
 * and a selected b give index 1; a selected z that is not found gives 0; no selection gives 0.
 */
fun channelListShowAction(
    rows: List<ChannelEntry>,
    overlayOpen: MutableState<Boolean>,
    platformController: SoftwareKeyboardController,
    focusIndex: MutableLongState,
    selectedChannelId: MutableState<String?>,
    scope: CoroutineScope,
    listState: LazyListState,
    rowFocus: Map<*, *>,
): () -> Unit = {
    if (overlayOpen.value) {
        resetSearchFocus(platformController, overlayOpen, focusIndex)
    }
    val selected = selectedChannelId.value
    // Row to bring into view: the selected channel's, else the first; -1 for an empty list.
    val index = if (rows.isEmpty()) {
        -1
    } else if (selected != null) {
        val found = rows.indexOfFirst { channel -> channel.channel.id == selected }
        if (found < 0) 0 else found
    } else {
        0
    }
    scope.launch { with(ScrollToRowFocus) { scrollToRowFocus(index, rows, listState, rowFocus as MutableMap<String, FocusRequester>) } }
}

/**
 * Cancel calls onCancel even while busy; keys other than Cancel and backspace go to
 * handleKeypadInput with the shared busy, input, error and attempts state.
 */
fun keypadKeyClickAction(
    key: String,
    onCancel: () -> Unit,
    busy: MutableState<Boolean>,
    input: MutableState<String>,
    inputError: MutableState<Boolean>,
    scope: CoroutineScope,
    onSubmit: Function2<*, *, *>,
    attempts: MutableIntState,
): () -> Unit = {
    if (key == "Cancel") {
        onCancel()
    } else if (key == "\u232b") {
        // Backspace: drop the last character unless input is blocked.
        if (!busy.value) {
            // dropLast on empty input leaves it empty, and clearing inputError here drops the
            // error flag as soon as the input is edited.
            input.value = input.value.dropLast(1)
            inputError.value = false
        }
    } else {
        handleKeypadInput(scope, busy, input, inputError, onSubmit, attempts, key)
    }
}
