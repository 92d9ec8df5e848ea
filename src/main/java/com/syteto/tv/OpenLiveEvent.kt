package com.syteto.tv

import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.EventFeedHelper
import com.syteto.tv.data.LiveEventCard
import com.syteto.tv.data.LiveEventSourceRef
import com.syteto.tv.data.PlaybackItem
import com.syteto.tv.data.ResolvedEventFeed
import com.syteto.tv.data.StreamSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Plays a live event (ContentLambda2.openLiveEvent, which TvEventHandler, EventHandler,
 * TipOffCollector and the tip-off card call): the feed picked ([feedId], as FeedSelectAction passes
 * it), else the card's default feed with sources, else the card's own sources, is resolved; the
 * player opens on the event at once (resolving) and LiveEventResolver hands it the resolved
 * streams (the item and route as LanguageRowCallback kind 0 builds them).
 */
internal fun openLiveEvent(activity: MainActivity, api: ApiClient, scope: CoroutineScope, event: LiveEventCard, feedId: String?) {
    val feed = event.feeds.firstOrNull { it.id == (feedId ?: EventFeedHelper.pickSourceId(event)) }
    val resolvedFeed = ResolvedEventFeed(feed?.id, (feed?.sources ?: event.sources).map { LiveEventSourceRef(it, null) })
    val sources = resolvedFeed.sources
    // Falls back from eventKey to eventId to the name's hash, so the same event always gets the
    // same "event-" id.
    val token: Any = event.eventKey ?: (event.eventId ?: event.name.hashCode())
    val connectionLabel = sources.firstOrNull()?.let { source -> "${source.connId ?: "pool"}:${source.streamId}" }
    val channelsLabel = if (sources.size > 0) "${sources.size} channels" else null
    val playback = PlaybackItem(
        id = "event-$token",
        title = event.name,
        subtitle = listOfNotNull(event.league, channelsLabel).joinToString(" · "),
        streamUrl = "",
        posterUrl = "",
        channelKey = connectionLabel,
        preTipStartsAt = EventFeedHelper.parseTimeMillis(event.startsAt),
        isLive = true,
        mediaType = "live_event",
        sourceCategory = StreamSource.XstreamLive,
        eventId = event.eventId,
        eventKey = event.eventKey,
        eventStopsAt = event.stopsAt,
        eventStatus = event.status,
    )
    // The route gets the item marked as resolving, while the resolver gets the unmarked item.
    val route = PlayerRoute(markResolvingNow(playback))
    activity.pushDestination(route)
    activity.scope.launch { LiveEventResolver(resolvedFeed, event, playback, activity, route, api).resolve() }
}
