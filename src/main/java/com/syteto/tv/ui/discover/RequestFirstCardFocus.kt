/*
 * Asks the first discover card for focus, but only when no cached browse snapshot was given and
 * the item list already holds entries.
 */
package com.syteto.tv.ui.discover

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.syteto.tv.data.DiscoverGroup
import com.syteto.tv.ui.browse.BrowseSnapshot
import kotlinx.coroutines.CoroutineScope

class RequestFirstCardFocus(
    private val cached: BrowseSnapshot?,
    private val items: MutableState<List<DiscoverGroup>>,
    private val firstCardFocus: FocusRequester,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // items is read at call time, so a list that is still empty then means no request is made.
        if (cached == null && !items.value.isEmpty()) {
            // The focus target may not be attached yet; ignore the failure
            runCatching { firstCardFocus.requestFocus() }
        }
    }
}
