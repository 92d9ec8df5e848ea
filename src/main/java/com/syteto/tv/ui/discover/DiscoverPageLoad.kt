/*
 * Loads the first page of a person's titles into Compose state unless a cached snapshot already
 * exists.
 */
package com.syteto.tv.ui.discover

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.syteto.tv.data.ApiClient
import com.syteto.tv.ui.browse.BrowseDestItem
import com.syteto.tv.ui.browse.BrowseSnapshot3

suspend fun loadPersonTitles(
    cached: BrowseSnapshot3?,
    api: ApiClient,
    personId: Long,
    isKids: Boolean,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    items: MutableState<List<BrowseDestItem>>,
    totalPages: MutableIntState,
) {
    // A cached snapshot skips the fetch entirely and leaves loading, error and items untouched.
    if (cached != null) {
        return
    }
    loading.value = true
    error.value = null
    loadActorTitles(api, personId, 1, isKids, { list, pages ->
        items.value = list
        // A reported page count of 0 becomes 1, so paging treats the first page as the last.
        totalPages.intValue = maxOf(pages, 1)
        loading.value = false
    }, { message ->
        error.value = message
        // Loading is cleared on failure as well, so the spinner never stays on after an error.
        loading.value = false
    })
}
