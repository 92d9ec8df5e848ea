package com.syteto.tv.ui.settings

import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.AuthSession
import com.syteto.tv.data.PreferenceStore
import com.syteto.tv.data.updatePreferencesSync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * Saves the chosen language locally, applies it to the session and syncs it
 * to the account. The local entry is cleared once the server accepts it.
 */
suspend fun LangOption.syncLanguage(parentalStore: PreferenceStore, api: ApiClient) {
    val labelCode = code
    // Stored before the request so the choice survives a failed sync.
    parentalStore.savePendingCode(labelCode, true)
    var acct = code
    // A blank code means the device language, but the pending entry keeps the blank code.
    if (acct.isBlank()) {
        acct = Locale.getDefault().language
    }
    AuthSession.language = acct
    val ok =
        runCatching {
            withContext(Dispatchers.IO) { api.updatePreferencesSync(language = AuthSession.language) }
        }.getOrDefault(false)
    if (ok) {
        parentalStore.clearIfMatching(labelCode)
    }
}
