/*
 * Routes a tapped LiveTile to exactly one action, testing its fields in a fixed order where the
 * first match wins. A tile with both an event and a channel never plays the channel, and a tile
 * matching no branch does nothing.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.syteto.tv.data.ChannelEntry as LiveChannel
import com.syteto.tv.data.LiveEventCard
import com.syteto.tv.data.StreamUtils

/** Handles a tapped tile: opens search, the channel picker or details, or plays the event or channel. */
internal class PlayTileHandler(
    private val onPlayEvent: (LiveEventCard, String?) -> Unit,
    private val onPlayChannel: (LiveChannel) -> Unit,
    private val searchOpen: MutableState<Boolean>,
    private val picker: MutableState<Boolean>,
    private val now: MutableLongState,
    private val detail: MutableState<LiveTile?>,
) : (LiveTile) -> Unit {
    override fun invoke(tile: LiveTile) {
        when {
            tile.searchTile -> searchOpen.value = true
            tile.addChannels -> picker.value = true
            // The status is computed from now.longValue at tap time, so the same upcoming tile can
            // play once it turns LIVE.
            tile.event != null && StreamUtils.eventStatus(tile.event, now.longValue) == "UPCOMING" ->
                detail.value = tile
            // A live event plays only if it has at least one source, with null as the second
            // argument. A live event without sources falls through to details.
            tile.event != null && StreamUtils.eventStatus(tile.event, now.longValue) == "LIVE" &&
                tile.event.sources.isNotEmpty() -> onPlayEvent(tile.event, null)
            tile.event != null -> detail.value = tile
            tile.episode != null -> detail.value = tile
            tile.channel != null -> onPlayChannel(tile.channel)
        }
    }
}
