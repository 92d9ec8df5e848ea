/*
 * Converts HomeItem values to and from JSONObject. On read, id, title and mediaType are required,
 * and getString throws JSONException if any is missing, while the two image URLs are optional.
 */
package com.syteto.tv.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import org.json.JSONObject

// ──────────────────────────────────────────────────────────────────────
// DataStore instances
// ──────────────────────────────────────────────────────────────────────
// Context.profileDataStore is declared once, in ProfileStoreKt.kt.


// ──────────────────────────────────────────────────────────────────────
// HomeItem JSON helpers
// ──────────────────────────────────────────────────────────────────────

internal fun homeItemFromJson(obj: JSONObject): HomeItem = HomeItem(
    id = obj.getString("id"),
    title = obj.getString("title"),
    mediaType = obj.getString("mediaType"),
    posterUrl = obj.optString("posterUrl", ""),
    backdropUrl = obj.optString("backdropUrl", ""),
)

/**
 * Writes the same keys homeItemFromJson reads, so an item can be stored and read back through this
 * pair.
 */
internal fun homeItemToJson(item: HomeItem): JSONObject = JSONObject().apply {
    put("id", item.id)
    put("title", item.title)
    put("mediaType", item.mediaType)
    // Only null URLs are skipped and an empty string is still written; reading either case back
    // gives an empty string, never null.
    if (item.posterUrl != null) put("posterUrl", item.posterUrl)
    if (item.backdropUrl != null) put("backdropUrl", item.backdropUrl)
}
