package com.syteto.tv

import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.AuthSession
import com.syteto.tv.data.DisplayCapabilities
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.PreferenceStore
import com.syteto.tv.data.SourceOption
import com.syteto.tv.data.resolveSources
import com.syteto.tv.data.rethrowIfCancelled
import com.syteto.tv.data.toPlaybackItem
import kotlinx.coroutines.flow.first

/**
 * Plays the release picked on the source picker: the player opens on the title at once (resolving),
 * the release is resolved by its info hash and title, and the player's route, while still the one
 * opened, takes the resolved item (as ResolveLinkedItemCoroutine does for a linked title).
 */
internal suspend fun PlaySourceLambda(item: HomeItem, activity: MainActivity, api: ApiClient, source: SourceOption) {
    val pending = Route.Player(markResolvingNow(item.toPlaybackItem()))
    activity.pushDestination(pending)
    val caps = runCatching { DisplayCapabilities.getSnapshot(activity) }.getOrNull()
    val allowCam = PreferenceStore(activity).playCamQualitySourcesFlow.first()
    val resolved = runCatching {
        api.resolveSources(
            item = item,
            infoHash = source.infoHash,
            releaseTitle = source.releaseTitle,
            allowCam = allowCam,
            preferredLanguage = AuthSession.language,
            preferredVariant = source.variant,
            device = caps,
        )
    }
    val failure = resolved.exceptionOrNull()?.let(::rethrowIfCancelled)
    logResolveResult(item = item, result = resolved.getOrNull(), failure = failure)
    if (activity.route == pending) {
        activity.route = Route.Player(applyResolution(item.toPlaybackItem(), resolved.getOrNull(), failure))
    }
}
