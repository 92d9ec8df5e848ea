/*
 * Saves raw home JSON to the home cache DataStore under a key per account and profile, wrapped in
 * a schema-2 envelope with the save time and etag.
 */
package com.syteto.tv.data

import androidx.datastore.preferences.core.edit
import org.json.JSONObject

/**
 * A null etag leaves the etag key out, since JSONObject.put with null removes it.
 */
internal fun HomeCacheKeys.buildEnvelope(
    rawJson: String,
    etag: String?,
    savedAtMs: Long
): String = JSONObject()
    .put("schema_version", 2)
    .put("saved_at_ms", savedAtMs)
    .put("etag", etag)
    .put("home_json", rawJson)
    .toString()

internal suspend fun HomeCacheKeys.writeTo(
    rawJson: String,
    etag: String?,
    accountId: String,
    profileId: String
): Boolean {
    val envelope = buildEnvelope(rawJson, etag, System.currentTimeMillis())
    val key = profileCacheKey(accountId, profileId)
    val bytes = envelope.toByteArray(Charsets.UTF_8)
    // envelopes larger than 2 MiB are not stored
    if (bytes.size > 2_097_152) return false
    context.homeCacheDataStore.edit { it[key] = envelope }
    return true
}
