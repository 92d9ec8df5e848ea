/*
 * Pushes any pending preferred-language choice to the server, then copies the server's language
 * into the parental preference store. The push comes first, so a local choice is not overwritten
 * by the older server value. A failed push keeps the choice pending. A failed fetch ends the sync.
 */
package com.syteto.tv

import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.ClearIfMatching
import com.syteto.tv.data.fetchLanguage
import com.syteto.tv.data.PreferenceStore
import com.syteto.tv.data.PreferredLanguageUpdater
import com.syteto.tv.data.saveCodeEdit
import com.syteto.tv.data.getParentalDataStore2
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

class PreferredLanguageSync(
    private val activity: MainActivity,
    private val parentalStore: PreferenceStore,
    private val api: ApiClient,
) {
    suspend fun sync() {
        if (!activity.isSearchAvailable()) return
        // Captured before any network call so the later check can detect a profile switch made
        // while requests ran.
        val profileId = activity.currentProfile()?.id

        val pending = parentalStore.getPendingLanguage()
        if (pending != null) {
            // A blank pending value stands for the device locale's language.
            val code = pending.ifBlank { Locale.getDefault().language }
            val pushed = runCatching {
                withContext(Dispatchers.IO) { PreferredLanguageUpdater(api).update(code) }
            }.getOrDefault(false)
            // Matching against pending rather than code keeps a newer choice saved during the push
            // still pending.
            if (pushed) getParentalDataStore2(parentalStore.context).edit(ClearIfMatching(parentalStore, pending)::invoke)
        }

        val server = runCatching {
            withContext(Dispatchers.IO) { api.fetchLanguage() }
        }.getOrNull() ?: return
        // Only store the server value if the active profile did not change meanwhile.
        if (activity.currentProfile()?.id != profileId) return
        getParentalDataStore2(parentalStore.context).edit { it.saveCodeEdit(parentalStore, server) }
    }
}
