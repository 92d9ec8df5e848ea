/*
 * Each invocation calls the fetch function once and wraps the HomeResponse it returns in a new
 * BrowseStateHolder.
 */
package com.syteto.tv.ui.browse

import com.syteto.tv.data.HomeResponse
import kotlinx.coroutines.CoroutineScope

internal class FetchRowsAction(private val fetch: suspend () -> HomeResponse) {
    suspend operator fun invoke(scope: CoroutineScope): BrowseStateHolder = BrowseStateHolder(fetch())
}
