/*
 * Loads page 1 of a group only when no cached snapshot exists, handling success and error through
 * callbacks that set the shared states.
 */
package com.syteto.tv.ui.discover

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.HomeItem
import com.syteto.tv.ui.browse.BrowseSnapshot3

suspend fun LoadPageEffect(cached: BrowseSnapshot3?, api: ApiClient, spec: DiscoverGroupSpec, isKids: Boolean, loading: MutableState<Boolean>, error: MutableState<String?>, items: MutableState<List<HomeItem>>, totalPages: MutableIntState) {
                if (cached == null) {
                    loading.value = true
                    error.value = null
                    // On success the list replaces items, unlike DedupeItemsCallback, which
                    // appends.
                    loadGroupPage(api, spec, 1, isKids, { list: List<HomeItem>, total: Int ->
                        items.value = list
                        // A total below 1 counts as one page, so 0 becomes 1 and 5 stays 5.
                        totalPages.intValue = if (total < 1) 1 else total
                        loading.value = false
                    }, { message: String ->
                        error.value = message
                        loading.value = false
                    })
                }
            }

/** The first page's error callback (AuthInputCallback kind 3): shows the message and ends the load. */
object LoadPageEffect {
    /**
     * Clearing loading after setting error ensures the message shows and the spinner stops
     * together.
     */
    fun onLoadError(error: MutableState<in String?>, loading: MutableState<in Boolean>, message: String) {
        error.value = message
        loading.value = false
    }
}
