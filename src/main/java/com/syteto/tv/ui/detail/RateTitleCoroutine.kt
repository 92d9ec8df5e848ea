/*
 * Submits a rating on the IO dispatcher, stores it in titleRating only when the call reports it
 * saved, and always reports the outcome to onComplete.
 */
package com.syteto.tv.ui.detail

import androidx.compose.runtime.MutableState
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.submitRating
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun rateTitleCoroutine(
    next: Int,
    onComplete: (Boolean, Int) -> Unit,
    api: ApiClient,
    tmdbId: Long?,
    item: HomeItem,
    titleRating: MutableState<Int>,
) {
    // A null tmdbId or any thrown error counts as not saved.
    val saved = runCatching {
        val id = tmdbId!!
        withContext(Dispatchers.IO) {
            api.submitRating(id, item.mediaType.ifBlank { "movie" }, next)
        }
    }.getOrDefault(false)
    if (saved) {
        titleRating.value = next
    }
    onComplete(saved, next)
}
