/*
 * Sends the chosen service ids to the API on the IO dispatcher and reports the outcome in
 * saveState, putting the old selection back if the call throws.
 */
package com.syteto.tv.ui.settings

import androidx.compose.runtime.MutableState
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.updateServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveSelection(
    api: ApiClient, next: Set<Int>, previous: Set<Int>,
    saveState: MutableState<String?>, selected: MutableState<Set<Int>>,
) {
    runCatching {
        val ids = next.toList()
        withContext(Dispatchers.IO) { api.updateServices(ids) }
    }.onSuccess { saveState.value = "Saved" }
        .onFailure {
            // The update did not go through, so the selection shown goes back to the set held
            // before this change.
            selected.value = previous
            saveState.value = "Couldn't save - check your connection"
        }
}
