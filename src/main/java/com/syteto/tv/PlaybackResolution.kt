package com.syteto.tv

import com.syteto.tv.data.ClientLogger
import com.syteto.tv.data.PlaybackItem
import com.syteto.tv.data.PlaybackSourceResult

/**
 * The live resolves' hand-over to the player (LiveResolveCoroutine, LivePoolCoroutine): a resolve
 * result applied to the channel's item (applyResolution), and a cancelled resolve logged.
 */
object PlaybackResolution {
    /** [item] with [source]'s streams, or its no-source state when there are none; [providerLabel] names the provider, if any. */
    fun resolve(item: PlaybackItem, source: PlaybackSourceResult?, providerLabel: String?): PlaybackItem =
        applyResolution(item, source, null).let { if (providerLabel != null) it.copy(pickReason = providerLabel) else it }

    /** A resolve of [mediaType] was cancelled (the user left before it answered). */
    fun logCancelledId(mediaType: String) =
        ClientLogger.enqueueEvent("resolve_cancelled", "info", ClientLogger.toJson(mapOf("media_type" to mediaType)))
}

/** The route showing now, and its replacement, as the compiled-form callers name them. */
fun MainActivity.getRoute(): Route = route

fun MainActivity.setRoute(next: Route) {
    route = next
}

/** Opens [route] over the current screen, as the compiled-form callers (ResolvedTitleCallback, NavigationCallbacks) call it. */
fun pushDestination(activity: MainActivity, route: Route) = activity.pushDestination(route)

/** Opens the player on [destination] over the current screen. */
fun navigateToPlayer(activity: MainActivity, destination: PlayerRoute) = activity.pushDestination(destination)
