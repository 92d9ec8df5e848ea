package com.syteto.tv.ui.livetv

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal fun removeLoadedUrlCoroutine(
    url: String,
    urlsState: MutableState<List<String>>,
): suspend CoroutineScope.() -> Unit = {
    // The set is emptied once it holds 512 urls so it cannot grow without bound.
    if (UrlLoadCache.failed.size >= 512) {
        UrlLoadCache.failed.clear()
    }
    UrlLoadCache.failed.add(url)
    UrlLoadCache.loaded.remove(url)
    urlsState.value = urlsState.value.drop(1)
}
