package com.syteto.tv.data

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * Parental controls: a PIN (stored only as its SHA-256 hash, never raw), the set of locked
 * group titles and the preferred language.
 */
class ParentalStore(private val context: Context) {

    private val pinHashKey = stringPreferencesKey("pin_hash")
    private val lockedGroupsKey = stringPreferencesKey("locked_groups")

    val pinIsSet: Flow<Boolean> =
        context.parentalDataStore.data.map { !it[pinHashKey].isNullOrEmpty() }

    val lockedGroups: Flow<Set<String>> =
        context.parentalDataStore.data.map {
            val raw = it[lockedGroupsKey].orEmpty()
            if (raw.isEmpty()) emptySet() else parseGroups(raw)
        }

    private fun hashPin(pin: String): String {
        val bytes = MessageDigest.getInstance("SHA-256").digest(pin.toByteArray(Charsets.UTF_8))
        // Each byte becomes two lowercase hex digits (0x0a gives "0a"), so the hash is always 64
        // characters.
        return bytes.joinToString("") { "%02x".format(it) }
    }

    // Group titles are stored separated by newlines; blank entries are dropped.
    private fun parseGroups(raw: String): Set<String> =
        raw.split('\n').filter { !it.isBlank() }.toSet()

    suspend fun setPin(pin: String) {
        val hash = hashPin(pin)
        context.parentalDataStore.edit { it[pinHashKey] = hash }
    }

    suspend fun verifyPin(pin: String): Boolean {
        val hash = hashPin(pin)
        val stored = withContext(Dispatchers.IO) { context.parentalDataStore.data.first() }[pinHashKey]
        // With no PIN stored, stored is null and this is always false, because the computed hash
        // is never null.
        return hash == stored
    }

    suspend fun setLockedGroups(titles: Set<String>) {
        // An empty set is written as "" and read back as no groups. A title containing a newline
        // reads back as several titles.
        val raw = titles.joinToString("\n")
        context.parentalDataStore.edit { it[lockedGroupsKey] = raw }
    }

    suspend fun isLocked(groupTitle: String): Boolean {
        val prefs: Preferences = withContext(Dispatchers.IO) { context.parentalDataStore.data.first() }
        // Without a PIN nothing counts as locked, even when group titles are stored, so a lock
        // only takes effect once a PIN is set.
        if (prefs[pinHashKey].isNullOrEmpty()) return false
        val raw = prefs[lockedGroupsKey].orEmpty()
        if (raw.isEmpty()) return false
        return parseGroups(raw).contains(groupTitle)
    }

    // Language preference.

    private val preferredLanguageKey = stringPreferencesKey("preferred_language")

    val preferredLanguage: Flow<String> =
        context.parentalDataStore.data.map { it[preferredLanguageKey] ?: "en" }

    suspend fun setPreferredLanguage(lang: String) {
        context.parentalDataStore.edit { it[preferredLanguageKey] = lang }
    }
}
