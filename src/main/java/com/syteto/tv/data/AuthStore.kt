/*
 * Keeps an auth token and email in a preferences DataStore and exposes each as a Flow that emits
 * null while its key is absent. save writes both keys in a single edit, so a reader of the store
 * never sees one updated without the other.
 */
package com.syteto.tv.data

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Declared once at top level, so every AuthStore shares this single DataStore file.
 */
internal val Context.authDataStore by preferencesDataStore(name = "mira_tv_auth")

class AuthStore(private val context: Context) {
    private val tokenKey = stringPreferencesKey("auth_token")
    private val emailKey = stringPreferencesKey("auth_email")

    val token: Flow<String?> = context.authDataStore.data.map { it[tokenKey] }
    val email: Flow<String?> = context.authDataStore.data.map { it[emailKey] }

    suspend fun save(token: String, email: String) {
        context.authDataStore.edit {
            it[tokenKey] = token
            it[emailKey] = email
        }
    }

    // Removes only these two keys, whereas clearAll empties the whole store.
    suspend fun clear() {
        context.authDataStore.edit {
            it.remove(tokenKey)
            it.remove(emailKey)
        }
    }

    /** Signs the device out: every key of the auth store, the stored session and its entitlement included. */
    suspend fun clearAll() {
        context.authDataStore.edit { it.clear() }
    }
}
