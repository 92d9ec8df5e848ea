/*
 * When the paging state's identity is invalidated, removes this key's cached entry under the
 * BrowseRowCache lock and then increments the restart counter; otherwise nothing changes.
 */
package com.syteto.tv.ui.browse

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State

internal suspend fun clearCachedPages(
    cacheKey: String,
    paging: State<BrowseUiState>,
    identityRestart: MutableIntState,
) {
    if (!paging.value.identityInvalidated) return
    synchronized(BrowseRowCache) {
        BrowseRowCache.entries.remove(cacheKey)
    }
    identityRestart.intValue = identityRestart.intValue + 1
}
