/*
 * Loads the cached home payload for an account and profile from DataStore. An entry that fails
 * validation is deleted, so it is not parsed again on the next load.
 */
package com.syteto.tv.data

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first

import org.json.JSONObject

internal suspend fun HomeCacheKeys.loadCachedHome(accountId: String, profileId: String): CacheEntry? {
    val key = profileCacheKey(accountId, profileId)
    val prefs = context.homeCacheDataStore.data.first()
    val raw = prefs[key] ?: return null
    return parseCachedHome(raw) ?: run {
        context.homeCacheDataStore.edit { it.remove(key) }
        null
    }
}

private fun parseCachedHome(raw: String): CacheEntry? {
    // Entries over 2 MiB of UTF-8 bytes are rejected before any parsing.
    if (raw.encodeToByteArray().size > 2_097_152) return null
    val root = runCatching { JSONObject(raw) }.getOrNull() ?: return null
    // Only schema version 2 passes; a missing field reads as -1.
    if (root.optInt("schema_version", -1) != 2) return null
    val homeJson = root.optString("home_json").takeIf { it.isNotBlank() } ?: return null
    // Parsed only to confirm valid JSON; the raw string is kept.
    runCatching { JSONObject(homeJson) }.getOrNull() ?: return null
    return CacheEntry(
        rawJson = homeJson,
        etag = root.optString("etag").takeIf { it.isNotBlank() },
        savedAtMs = if (root.has("saved_at_ms") && !root.isNull("saved_at_ms")) {
            root.optLong("saved_at_ms").takeIf { it > 0L }
        } else {
            null
        },
    )
}
