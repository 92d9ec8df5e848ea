/*
 * Loads the settings data in two phases, each bracketed by its own loading flag: first the service
 * catalogue and current selection, then the live categories. Each fetch runs on the IO dispatcher,
 * and a failure falls back to an empty result.
 */
package com.syteto.tv.ui.settings

import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.ServiceCatalogEntry
import com.syteto.tv.data.fetchLiveCategories
import com.syteto.tv.data.fetchServices
import com.syteto.tv.data.fetchServicesCatalog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetch the service catalogue + the user's current selection,
 * then the category list for the parental-controls panel.
 */
internal suspend fun loadSettingsCatalog(
    loading: androidx.compose.runtime.MutableState<Boolean>,
    api: ApiClient,
    catalog: androidx.compose.runtime.MutableState<List<ServiceCatalogEntry>>,
    selected: androidx.compose.runtime.MutableState<Set<Int>>,
    parentalLoading: androidx.compose.runtime.MutableState<Boolean>,
    categories: androidx.compose.runtime.MutableState<List<org.json.JSONObject>>
) {
    loading.value = true
    catalog.value = runCatching { withContext(Dispatchers.IO) { api.fetchServicesCatalog() } }
        .getOrElse { emptyList() }
    // If this fetch fails, the set is empty, so nothing shows as selected even when the catalogue
    // loaded.
    selected.value = runCatching { withContext(Dispatchers.IO) { api.fetchServices() }.providerIds.toSet() }
        .getOrElse { emptySet() }
    loading.value = false

    // Categories are fetched only after the first phase ends, so loading is already false while
    // parentalLoading is true.
    parentalLoading.value = true
    categories.value = runCatching { withContext(Dispatchers.IO) { api.fetchLiveCategories() } }
        .getOrElse { emptyList() }
    parentalLoading.value = false
}
