/*
 * Fetches the source options for the current playback route on the IO dispatcher, and reports
 * progress, failure and the result through Compose states.
 */
package com.syteto.tv

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.DisplayCapabilities
import com.syteto.tv.data.fetchSourcesList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadSourceOptions(
    sourcesLoading: MutableState<Boolean>,
    sourceOptionsError: MutableState<Boolean>,
    api: ApiClient,
    current: Route,
    context: Context,
    preferredLanguage: State<String>,
    sourceOptions: MutableState<List<Any>>,
) {
    sourcesLoading.value = true
    sourceOptionsError.value = false
    // Any thrown error, including a route that isn't a PlaybackResult, sets the error flag and
    // yields an empty list.
    sourceOptions.value = runCatching {
        val item = (current as PlaybackResult).item
        val language = preferredLanguage.value
        val capabilities = DisplayCapabilities.getSnapshot(context.applicationContext)
        withContext(Dispatchers.IO) {
            api.fetchSourcesList(item, language, capabilities)
        }
    } .getOrElse { sourceOptionsError.value = true; emptyList() }
    // This line runs on success and failure alike, because getOrElse absorbs the exception.
    sourcesLoading.value = false
}
