/*
 * Holds one tile's data: key, title and meta are required, while image, channel, event, episode,
 * carrier, score and sport default to null and both flags to false.
 */
package com.syteto.tv.ui.livetv

import com.syteto.tv.data.ChannelEntry
import com.syteto.tv.data.LiveEventCard
import com.syteto.tv.data.LiveSport
import org.json.JSONObject

data class LiveTile(
    val key: String,
    val title: String,
    val meta: String,
    val image: String? = null,
    val channel: ChannelEntry? = null,
    val event: LiveEventCard? = null,
    val episode: JSONObject? = null,
    val carrier: String? = null,
    val score: String? = null,
    val sport: LiveSport? = null,
    val addChannels: Boolean = false,
    val searchTile: Boolean = false
)
