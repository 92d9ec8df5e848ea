/*
 * Flips a channel's favourite status, keeping an id set and a list of full channel records in
 * step, and writes both synchronously as JSON strings under fav_ids and fav_channels.
 */
package com.syteto.tv.data

import org.json.JSONArray
import org.json.JSONObject

fun FavoritesStore.toggleFavoriteChannel(
    channel: LiveChannel,
): Boolean {
    // Both collections are new copies, so nothing changes in storage until the edit at the end.
    val ids = getFavoriteIds().toMutableSet()
    val channels = getFavoriteChannels().toMutableList()
    if (channel.id in ids) {
        ids.remove(channel.id)
        channels.removeAll { it.id == channel.id }
    } else {
        ids.add(channel.id)
        channels.removeAll { it.id == channel.id } // keep one entry per channel
        channels.add(channel)
    }
    val idsArray = JSONArray()
    ids.forEach { idsArray.put(it) }
    val channelsArray = JSONArray()
    // A channel without a logo is written with no logo key at all, not with a null value.
    channels.forEach { ch ->
        channelsArray.put(
            JSONObject()
                .put("id", ch.id)
                .put("name", ch.name)
                .put("category", ch.category)
                .apply { ch.logo?.let { put("logo", it) } }
        )
    }
    prefs.edit()
        .putString("fav_ids", idsArray.toString())
        .putString("fav_channels", channelsArray.toString())
        .commit() // commit() = synchronous write
    return channel.id in ids // whether the channel is a favourite after the toggle
}
