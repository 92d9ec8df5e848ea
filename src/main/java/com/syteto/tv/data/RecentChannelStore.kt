/*
 * Reads the recently played channel list, stored as a JSON array string under "recent_channels" in
 * a private SharedPreferences file, and turns each object into a channel entry, defaulting
 * category to "Recent" and a blank logo to null.
 */
package com.syteto.tv.data

import android.content.Context
import com.syteto.tv.data.LiveChannel2 as LiveChannel
import org.json.JSONArray

/**
 * Recent-play channel list (SharedPreferences JSON).
 */
class RecentChannelStore(context: Context) {
    val prefs = context.getSharedPreferences("live_recent", Context.MODE_PRIVATE)
    /** Loads recently played channels. */
    fun loadRecentChannels(): List<LiveChannel> {
        val raw = prefs.getString("recent_channels", "[]") ?: "[]"
        // Any parse error, including one object lacking "id" or "name" (getString throws), empties
        // the whole list rather than skipping that entry.
        return try {
            val arr = JSONArray(raw)
            (0 until arr.length()).map { i ->
                val o = arr.getJSONObject(i)
                LiveChannel(
                    id = o.getString("id"),
                    name = o.getString("name"),
                    category = o.optString("category", "Recent"),
                    logo = o.optString("logo").takeIf { it.isNotBlank() },
                    false,
                    null,
                    0,
                    false,
                    null,
                )
            }
        } catch (e: Exception) { emptyList() }
    }
}
