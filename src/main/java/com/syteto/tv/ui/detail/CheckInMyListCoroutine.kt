/*
 * Adds a title to the watchlist on the IO dispatcher and writes the returned result into inMyList;
 * any failure sets inMyList to the opposite of wanted.
 */
package com.syteto.tv.ui.detail

import androidx.compose.runtime.MutableState
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.addToWatchlist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun checkInMyListCoroutine(
    api: ApiClient,
    tmdbId: Long?,
    item: HomeItem,
    inMyList: MutableState<Boolean>,
    wanted: Boolean,
) {
    runCatching {
        // A null tmdbId throws here, so it takes the failure path.
        val id = tmdbId!!
        withContext(Dispatchers.IO) {
            api.addToWatchlist(id, item.mediaType.ifBlank { "movie" })
        }
    }.onSuccess { persisted ->
        inMyList.value = persisted
    }.onFailure { inMyList.value = !wanted }
}
