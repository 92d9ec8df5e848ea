/*
 * When invoked, copies the preferred language into the Live TV view model's search query and
 * refreshes, but only when the two differ.
 */
package com.syteto.tv

import androidx.compose.runtime.State
import com.syteto.tv.ui.livetv.LiveTvViewModel3

class LanguageSyncCollector(private val liveTvVm: LiveTvViewModel3, private val preferredLanguage: State<String>) : suspend () -> Unit {
    override suspend fun invoke() {
        if (liveTvVm.searchQuery != preferredLanguage.value) {
            liveTvVm.searchQuery = preferredLanguage.value
            liveTvVm.refresh()
        }
    }
}
