package com.syteto.tv.data

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import java.security.MessageDigest
import java.util.Locale

class HomeCacheKeys(val context: Context) {
    // Key is scoped by a short SHA-256 hash of the normalized account id plus the profile id.
    fun profileCacheKey(accountId: String, profileId: String): Preferences.Key<String> {
        val digest = MessageDigest.getInstance("SHA-256")
        val normalized = accountId.trim().lowercase(Locale.ROOT)
        val hash = digest.digest(normalized.toByteArray(Charsets.UTF_8))
        // Only 12 of the 32 digest bytes are kept, giving 24 hex characters; trimming and
        // lowercasing make differently cased ids share a key.
        val accountHash = hash.take(12).joinToString("") { "%02x".format(it) }
        return stringPreferencesKey("home_v2_${accountHash}_" + profileId)
    }
}
