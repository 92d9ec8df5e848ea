/*
 * Records a channel as most recently watched. It rewrites two lists in shared preferences: a JSON
 * array of ids and a JSON array of channel objects. Both lists are loaded, the channel is removed
 * and reinserted at the front, and each list is trimmed to twenty entries. Both are then committed
 * synchronously in one edit.
 */
package com.syteto.tv.data

import android.annotation.SuppressLint
import com.syteto.tv.data.LiveChannel2 as LiveChannel
import org.json.JSONArray
import org.json.JSONObject

class RecentChannelsSaver(private val store: RecentChannelStore) {

    companion object {
        private const val RECENT_IDS_KEY = "recent_ids"
        private const val RECENT_CHANNELS_KEY = "recent_channels"
        private const val MAX_RECENT = 20

        private fun isSameChannel(recent: LiveChannel, channel: LiveChannel): Boolean =
            recent.id == channel.id
    }

    // Moves the channel to the front of both recent lists, keeping at most MAX_RECENT entries.
    @SuppressLint("ApplySharedPref")
    suspend fun save(channel: LiveChannel) {
        val prefs = store.prefs
        // A missing key or a null value is read as an empty array.
        val idsJson = prefs.getString(RECENT_IDS_KEY, "[]") ?: "[]"
        val ids = try {
            val arr = JSONArray(idsJson)
            (0 until arr.length()).map { arr.getString(it) }
        } catch (e: Exception) {
            // A corrupt id list is treated as empty and is overwritten below.
            emptyList()
        }.toMutableList()

        val channels = store.loadRecentChannels().toMutableList()

        // Removing the channel first moves a re-saved channel to the front instead of duplicating
        // it.
        ids.remove(channel.id)
        channels.removeAll { isSameChannel(it, channel) }

        ids.add(0, channel.id)
        channels.add(0, channel)

        // For example, a full list of 20 grows to 21 after the insert, and the oldest entry at the
        // end is dropped.
        while (ids.size > MAX_RECENT) ids.removeAt(ids.size - 1)
        while (channels.size > MAX_RECENT) channels.removeAt(channels.size - 1)

        val newIdsArr = JSONArray()
        ids.forEach { newIdsArr.put(it) }

        val newChannelsArr = JSONArray()
        channels.forEach { c ->
            val obj = JSONObject()
            obj.put("id", c.id)
            obj.put("name", c.name)
            obj.put("category", c.category)
            // A null logo is left out instead of being written as JSON null.
            if (c.logo != null) obj.put("logo", c.logo)
            newChannelsArr.put(obj)
        }

        // commit writes synchronously, and both keys are updated together in the same edit.
        prefs.edit()
            .putString(RECENT_IDS_KEY, newIdsArr.toString())
            .putString(RECENT_CHANNELS_KEY, newChannelsArr.toString())
            .commit()
    }
}
