package com.syteto.tv.data

import android.content.Context
import org.json.JSONArray

/**
 * Bookmarked live channels, persisted on-device in SharedPreferences. Stored as
 * [LiveChannel] records independently of the channel list.
 */
class FavoritesStore(context: Context) {
    val prefs = context.getSharedPreferences("live_favorites", Context.MODE_PRIVATE)

    /** Full channel records of the favorites; empty if the stored data can't be read. */
    fun getFavoriteChannels(): List<LiveChannel> {
        return try {
            // A missing key and a stored null both read as an empty array.
            val arr = JSONArray(prefs.getString("fav_channels", "[]") ?: "[]")
            (0 until arr.length()).mapNotNull { i ->
                val o = arr.getJSONObject(i)
                // An entry without id or name throws, which empties the whole list rather than
                // skipping that entry.
                LiveChannel(
                    streamId = o.getString("id"),
                    name = o.getString("name"),
                    categoryId = o.optString("category", "Favorites"),
                    logo = o.optString("logo").ifBlank { null },
                )
            }
        } catch (e: Exception) {
            emptyList()
        }
    }

    /** Just the favorited stream ids, as a set for fast membership checks. */
    fun getFavoriteIds(): Set<String> {
        return try {
            // Ids are read from their own key, not derived from fav_channels, so the two can
            // disagree.
            val arr = JSONArray(prefs.getString("fav_ids", "[]") ?: "[]")
            (0 until arr.length()).map { arr.getString(it) }.toSet()
        } catch (e: Exception) {
            emptySet()
        }
    }

}
