package com.syteto.tv

import androidx.compose.runtime.State
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.SourceOption
import com.syteto.tv.data.toPlaybackItem
import kotlinx.coroutines.CoroutineScope

/**
 * The source picker's pick (ComposeLambda kind 0 builds it with kind 0 and launches it): the player
 * opens on the title at once, resolving, and ResolveSourceCoroutine resolves the picked release
 * with the preferred language, variant and camera-copy setting for the player's route while it is
 * still the one opened.
 */
class PlaySourceLambda(
    private val item: HomeItem,
    private val activity: MainActivity,
    private val api: ApiClient,
    private val source: SourceOption?,
    private val preferredLanguage: State<String>,
    private val preferredVariant: State<String>,
    private val playCamQuality: State<Boolean>,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val pending = Route.Player(markResolvingNow(item.toPlaybackItem()))
        activity.pushDestination(pending)
        ResolveSourceCoroutine(item, activity, pending, api, source, preferredLanguage, preferredVariant, playCamQuality).invoke(scope)
    }
}
