package com.syteto.tv

import androidx.compose.runtime.State
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.EventFeedHelper
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.LiveEventCard
import com.syteto.tv.data.LiveEventSourceRef
import com.syteto.tv.data.ResolvedEventFeed
import com.syteto.tv.data.toPlaybackItem
import com.syteto.tv.ui.livetv.LiveTvViewModel3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * An item played from Search (ContentLambda2.routeItem, which ItemClickHandler runs for Hey Mira's
 * Play): a live event plays (openLiveEvent), a collection, studio or person opens its page
 * (routeRequest), and a title plays at once (startPlayback). [liveTv] is the live view model the
 * handler carries; none of these branches reads it.
 */
@Suppress("UNUSED_PARAMETER")
internal fun routeItem(
    activity: MainActivity,
    api: ApiClient,
    scope: CoroutineScope,
    liveTv: LiveTvViewModel3,
    preferredLanguage: State<String>,
    preferredVariant: State<String>,
    playCamQuality: State<Boolean>,
    item: HomeItem,
) {
    routeRequest(item, { openLiveEvent(activity, api, scope, it, null) }) { route ->
        if (route is Detail) startPlayback(activity, api, preferredLanguage, preferredVariant, playCamQuality, scope, item)
        else activity.pushDestination(route)
    }
}

/**
 * Plays a live event (ContentLambda2.openLiveEvent, which TvEventHandler, EventHandler,
 * TipOffCollector and LanguageRowCallback kind 1 call): the feed picked ([feedId], as
 * FeedSelectAction passes it), else the card's default feed, else the card's own sources, is
 * resolved, and LanguageRowCallback kind 0 opens the player on it (it resolves on the activity's
 * scope, not [scope]).
 */
@Suppress("UNUSED_PARAMETER")
internal fun openLiveEvent(activity: MainActivity, api: ApiClient, scope: CoroutineScope, event: LiveEventCard, feedId: String?) {
    val feed = event.feeds.firstOrNull { it.id == (feedId ?: EventFeedHelper.pickSourceId(event)) }
    val resolvedFeed = ResolvedEventFeed(feed?.id, (feed?.sources ?: event.sources).map { LiveEventSourceRef(it, null) })
    LanguageRowCallback(resolvedFeed, event, activity, api, 0).invoke()
}

/**
 * Plays a title (ContentLambda2.startPlayback): the player opens on it at once (resolving) and
 * PlaybackResolver hands it the server's sources, picked with the preferred language, variant and
 * camera-copy setting.
 */
internal fun startPlayback(
    activity: MainActivity,
    api: ApiClient,
    preferredLanguage: State<String>,
    preferredVariant: State<String>,
    playCamQuality: State<Boolean>,
    scope: CoroutineScope,
    item: HomeItem,
) {
    val pending = markResolvingNow(item.toPlaybackItem())
    activity.pushDestination(PlayerRoute(pending))
    scope.launch { PlaybackResolver(item, activity, pending, api, preferredLanguage, preferredVariant, playCamQuality).resolve() }
}
