package com.syteto.tv.data

/**
 * The live events a channel carries (LiveTvViewModel3.loadChannelEvents, which a channel picked in
 * the guide starts): the server's consolidated events whose sources or feeds stream from
 * [channelId].
 */
suspend fun ApiClient.fetchLiveEvents(channelId: String): List<LiveEventCard> =
    liveEventsFetch(this).filter { event -> channelId in event.sources || event.feeds.any { channelId in it.sources } }
