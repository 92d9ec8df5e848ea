package com.syteto.tv.data

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The content language of [profileId]: the preferred language saved for the account, else the
 * profile's own [profileLanguage], else "en".
 */
class ContentLanguageStore(
    context: Context,
    profileId: String?,
    private val profileLanguage: String?,
) {
    private val store = PreferenceStore(context, scopeKey = profileId)

    val language: Flow<String> = store.preferredLanguageFlow.map { saved ->
        saved?.takeIf { it.isNotBlank() } ?: profileLanguage?.takeIf { it.isNotBlank() } ?: "en"
    }
}
