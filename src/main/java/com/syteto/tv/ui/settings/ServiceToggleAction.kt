package com.syteto.tv.ui.settings

import androidx.compose.runtime.MutableState
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.ServiceCatalogEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A streaming service's tile pressed in Settings' services grid: BrowseCallback's kind 5 (the one
 * SourcesStatusContent builds; ui/browse/BrowseCallback.kt, a merged kind-switch, stays out). It
 * toggles the service in [selectedState], shows "Saving…" and saves the new set (saveSelection),
 * which rolls back to the set before the press if the server refuses it.
 */
internal class ServiceToggleAction(
    private val entry: ServiceCatalogEntry,
    private val scope: CoroutineScope,
    private val selectedState: MutableState<Set<Int>>,
    private val statusState: MutableState<String?>,
    private val api: ApiClient,
) : () -> Unit {
    override fun invoke() {
        val previous = selectedState.value
        val selected = if (entry.providerId in previous) previous - entry.providerId else previous + entry.providerId
        selectedState.value = selected
        statusState.value = "Saving\u2026"
        scope.launch { saveSelection(api, selected, previous, statusState, selectedState) }
    }
}
