/*
 * Keeps favorite live channels in one private SharedPreferences file under two keys: a JSON array
 * of ids and a JSON array of reduced channel objects. Each read parses the stored JSON again and
 * returns an empty result if parsing fails. toggle reads both arrays, adds or removes the channel,
 * and writes both back in a single commit on the IO dispatcher. Restored channels keep only id,
 * name, category and logo.
 */
package com.syteto.tv.data

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Persists live-channel favorites to SharedPreferences.
 */
class LiveFavoritesStore(context: Context) {

    private val prefs = context.getSharedPreferences("live_favorites", Context.MODE_PRIVATE)

    companion object {
        private const val KEY_IDS = "fav_ids"
        private const val KEY_CHANNELS = "fav_channels"
    }

    /**
     * Parses the id array on every call. A missing key reads as "[]", which gives an empty set.
     */
    fun getFavoriteIds(): Set<String> {
        val raw = prefs.getString(KEY_IDS, "[]") ?: "[]"
        return try {
            val arr = JSONArray(raw)
            (0 until arr.length()).map { arr.getString(it) }.toSet()
        } catch (e: Exception) {
            emptySet()
        }
    }

    /**
     * Return the [LiveChannel2] objects stored locally.
     */
    fun getFavoriteChannels(): List<LiveChannel2> {
        val raw = prefs.getString(KEY_CHANNELS, "[]") ?: "[]"
        return try {
            val arr = JSONArray(raw)
            (0 until arr.length()).map { i ->
                val obj = arr.getJSONObject(i)
                // Only id, name, category and logo were saved, so the other fields get fixed
                // defaults. A missing category becomes "Favorites" and an empty logo becomes null.
                LiveChannel2(
                    id = obj.getString("id"),
                    name = obj.getString("name"),
                    category = obj.optString("category", "Favorites"),
                    logo = obj.optString("logo").takeIf { it.isNotEmpty() },
                    epgChannelId = null,
                    hasEpg = false,
                    epgStatus = null,
                    sourceCount = 0,
                    autoFailover = false,
                )
            }
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Reads and parses the preferences again on every call.
     */
    fun isFavorite(channelId: String): Boolean = getFavoriteIds().contains(channelId)

    /**
     * Toggle the favorite state of [channel].
     * Returns the new state: true = now a favorite, false = removed.
     */
    suspend fun toggle(channel: LiveChannel2): Boolean = withContext(Dispatchers.IO) {
        // Both lists are rebuilt from the stored JSON, changed here, and written back together.
        val ids = getFavoriteIds().toMutableSet()
        val channels = getFavoriteChannels().toMutableList()

        val wasFav = ids.contains(channel.id)
        if (wasFav) {
            ids.remove(channel.id)
            channels.removeAll { it.id == channel.id }
        } else {
            ids.add(channel.id)
            // Removing before adding keeps one entry per id, even if a copy was already stored.
            channels.removeAll { it.id == channel.id } // de-dup
            channels.add(channel)
        }

        // Persist synchronously with commit().
        val idsArr = JSONArray(); ids.forEach { idsArr.put(it) }
        val chArr = JSONArray(); channels.forEach { ch ->
            chArr.put(JSONObject().apply {
                put("id", ch.id)
                put("name", ch.name)
                put("category", ch.category)
                ch.logo?.let { put("logo", it) }
            })
        }
        // commit() blocks until the write finishes, which is why the body runs on Dispatchers.IO.
        prefs.edit()
            .putString(KEY_IDS, idsArr.toString())
            .putString(KEY_CHANNELS, chArr.toString())
            .commit()

        // Example: toggling a channel that was not stored saves it and returns true.
        !wasFav
    }
}
