package com.syteto.tv.data

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import java.security.MessageDigest

/**
 * Preferences kept in [preferencesDataStore]: the parental PIN hash and locked groups,
 * the preferred audio language (scoped by user and account, with a pending flag),
 * the preferred variant and the playback switches.
 */
class PreferenceStore(
    val context: Context,
    val accountKey: String? = AppSettings.accountLabel,
    val scopeKey: String? = null,
) {

    val pinHashKey: Preferences.Key<String> = stringPreferencesKey("pin_hash")
    val lockedGroupsKey: Preferences.Key<String> = stringPreferencesKey("locked_groups")

    // Scoped by the signed-in user (falling back to the guest key, then "offline") and the account.
    val preferredLanguageKey: Preferences.Key<String> = stringPreferencesKey(
        "preferred_language:${AppSettings.userKey ?: AppSettings.guestKey ?: "offline"}:${accountKey ?: "account"}"
    )
    /**
     * The pending flag's name embeds the scoped language key, so each user and account pair has
     * its own flag, e.g. "pending:preferred_language:offline:account".
     */
    val pendingKey: Preferences.Key<Boolean> = booleanPreferencesKey("pending:${preferredLanguageKey.name}")
    val preferredVariantKey: Preferences.Key<String> = stringPreferencesKey("preferred_variant")
    val playCamQualityKey: Preferences.Key<Boolean> = booleanPreferencesKey("play_cam_quality_sources")
    val kidsLockKey: Preferences.Key<Boolean> = booleanPreferencesKey("kids_lock_enabled")
    val matchFrameRateKey: Preferences.Key<Boolean> = booleanPreferencesKey("match_film_frame_rate")

    /** The DataStore these keys live in. */
    val dataStore get() = context.preferencesDataStore

    /**
     * Locked groups are stored as one newline-separated string. Empty segments are dropped, so a
     * missing or empty value and trailing newlines give no entries, and duplicates collapse in the
     * set.
     */
    val lockedCategoryIdsFlow: Flow<Set<String>> = context.preferencesDataStore.data.map { preferences ->
        preferences[lockedGroupsKey]
            ?.split("\n")
            ?.filter { it.isNotEmpty() }
            ?.toSet()
            .orEmpty()
    }
    val preferredLanguageFlow: Flow<String?> = context.preferencesDataStore.data.map { it[preferredLanguageKey] }
    val preferredLabelFlow: Flow<String?> = context.preferencesDataStore.data.map { preferences ->
        preferences[preferredVariantKey]
    }
    val playCamQualitySourcesFlow: Flow<Boolean> = context.preferencesDataStore.data.map {
        it[playCamQualityKey] ?: false
    }
    val kidsLockEnabledFlow: Flow<Boolean> = context.preferencesDataStore.data.map {
        it[kidsLockKey] ?: false
    }
    val matchFrameRateFlow: Flow<Boolean> = context.preferencesDataStore.data.map {
        it[matchFrameRateKey] ?: false
    }

    /** The stored film frame-rate flag or, with none stored, whether [displayClass] is "tv" (as TvModeFlow emits it). */
    fun matchFilmFrameRate(prefs: Preferences, displayClass: String): Boolean = prefs[matchFrameRateKey] ?: (displayClass == "tv")

    suspend fun setKidsLockEnabled(enabled: Boolean) {
        context.preferencesDataStore.edit { it[kidsLockKey] = enabled }
    }

    suspend fun isKidsLockEnabled(): Boolean {
        val preferences = withContext(Dispatchers.IO) { context.preferencesDataStore.data.first() }
        // Comparing with true makes a missing value count as disabled.
        return preferences[kidsLockKey] == true
    }

    /** The preferred language, but only while it is still marked as pending. */
    suspend fun getPendingLanguage(): String? {
        val preferences = context.preferencesDataStore.data.first()
        // The language is returned only while the flag is exactly true. A missing flag hides a
        // stored language.
        return if (preferences[pendingKey] == true) preferences[preferredLanguageKey] else null
    }

    /** Stores the preferred language [code] with its pending-sync flag (SavePendingCodeEdit). */
    suspend fun savePendingCode(code: String, pendingSync: Boolean) {
        context.preferencesDataStore.edit(SavePendingCodeEdit(this, code, pendingSync)::invoke)
    }

    /** Clears the pending flag while the stored language is still [code] (ClearIfMatching). */
    suspend fun clearIfMatching(code: String) {
        context.preferencesDataStore.edit(ClearIfMatching(this, code)::invoke)
    }

    suspend fun verifyPin(pin: String): Boolean {
        val hashed = pin.sha256Short()
        val preferences = withContext(Dispatchers.IO) { context.preferencesDataStore.data.first() }
        // With no stored hash the right side is null, so every PIN fails until one is saved.
        return hashed == preferences[pinHashKey]
    }

    companion object {
        /** Lowercase hex SHA-256 of the UTF-8 bytes. */
        @JvmStatic
        fun String.sha256Short(): String {
            val digest = MessageDigest.getInstance("SHA-256")
                .digest(toByteArray(Charsets.UTF_8))
            // %02x keeps the leading zero and prints a negative byte as unsigned, so each byte
            // gives two characters and the result is always 64 characters.
            return digest.joinToString("") { "%02x".format(it) }
        }
    }
}
