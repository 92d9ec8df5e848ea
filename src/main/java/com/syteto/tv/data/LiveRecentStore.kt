/*
 * Keeps a most-recent-first list of live channels in private shared preferences, stored as two
 * parallel JSON strings: one of ids and one of channel objects. add runs on the IO dispatcher,
 * reads both lists back through the getters, moves the channel to the front, trims both to the cap
 * and writes them in one commit. The getters parse those strings and fall back to an empty list
 * when parsing fails.
 */
package com.syteto.tv.data

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class LiveRecentStore(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("live_recent", Context.MODE_PRIVATE)

    companion object {
        private const val KEY_IDS = "recent_ids"
        private const val KEY_CHANNELS = "recent_channels"
        // Both lists are cut to this many entries, dropping the oldest from the end.
        private const val MAX_RECENT = 20
    }

    suspend fun add(channel: LiveChannel2) {
        withContext<Unit>(Dispatchers.IO) {
            val ids = getRecentIds().toMutableList()
            val channels = getRecentChannels().toMutableList()

            // Removing before inserting at index 0 moves a repeated channel to the front instead
            // of duplicating it, so ids [a, b, c] plus b become [b, a, c].
            ids.remove(channel.id)
            channels.removeAll { it.id == channel.id }

            ids.add(0, channel.id)
            channels.add(0, channel)

            while (ids.size > MAX_RECENT) ids.removeAt(ids.size - 1)
            while (channels.size > MAX_RECENT) channels.removeAt(channels.size - 1)

            val idsArr = JSONArray()
            ids.forEach { idsArr.put(it) }

            val channelsArr = JSONArray()
            channels.forEach { ch ->
                channelsArr.put(JSONObject().apply {
                    put("id", ch.id)
                    put("name", ch.name)
                    put("category", ch.category)
                    // The logo is written only when not null, and getRecentChannels turns a
                    // missing or blank logo back into null.
                    ch.logo?.let { put("logo", it) }
                })
            }

            // commit writes synchronously, which here happens off the main thread because the
            // block runs on Dispatchers.IO.
            prefs.edit()
                .putString(KEY_IDS, idsArr.toString())
                .putString(KEY_CHANNELS, channelsArr.toString())
                .commit()
        }
    }

    fun getRecentIds(): List<String> {
        val json = prefs.getString(KEY_IDS, "[]") ?: "[]"
        return try {
            val arr = JSONArray(json)
            (0 until arr.length()).map { arr.getString(it) }
        } catch (e: Exception) {
            // Stored text that is not a valid array of strings yields an empty list instead of an
            // exception.
            emptyList()
        }
    }

    fun getRecentChannels(): List<LiveChannel2> {
        val json = prefs.getString(KEY_CHANNELS, "[]") ?: "[]"
        return try {
            val arr = JSONArray(json)
            (0 until arr.length()).map { i ->
                val obj = arr.getJSONObject(i)
                // Only id, name, category and logo are stored, so the remaining constructor
                // arguments get the same fixed values on every read.
                LiveChannel2(
                    obj.getString("id"),
                    obj.getString("name"),
                    obj.optString("category", "Recent"),
                    obj.optString("logo").takeIf { !it.isBlank() },
                    null,
                    false,
                    null,
                    0,
                    false
                )
            }
        } catch (e: Exception) {
            emptyList()
        }
    }
}
