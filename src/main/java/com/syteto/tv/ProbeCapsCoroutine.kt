/*
 * Resolves sources for a home item while the player waits on a pending route, and hands the result
 * back only if that route is still waiting. A failed capability probe is reported through
 * ClientLogger.logResolve as an unsuccessful resolve, and sources are then requested anyway with
 * device null. The resolution is applied to item.toHomeChannel() and passed with activity.route
 * and pending to onPlayerResolveResult. A non-null answer from that call becomes the new route.
 * Cancellation is logged and rethrown.
 */
package com.syteto.tv

import androidx.compose.runtime.r1_2
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.ClientLogger
import com.syteto.tv.data.DisplayCapabilities
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.resolveSources
import com.syteto.tv.data.rethrowIfCancelled
import com.syteto.tv.data.toHomeChannel
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

class ProbeCapsCoroutine(
    private val item: HomeItem,
    private val activity: MainActivity,
    private val pending: PlayerRoute,
    private val api: ApiClient,
    private val preferredLanguage: r1_2<String>,
    private val preferredVariant: r1_2<String>,
    private val playCamQuality: r1_2<Boolean>,
) {
        suspend fun invoke(scope: CoroutineScope) {
                try {
                    val caps = runCatching {
                        DisplayCapabilities.getSnapshot(activity)
                    }
                    // The probe error text is cut to its first 200 characters. tmdbId becomes null
                    // when item.id is not a number, e.g. "abc" gives null while "603" gives 603.
                    caps.onFailure {
                        ClientLogger.logResolve(
                            success = false,
                            tmdbId = item.id.toLongOrNull(),
                            mediaType = item.mediaType,
                            season = item.season,
                            episode = item.episode,
                            error = "client_exception: caps_probe: ${it.toString().take(200)}",
                        )
                    }
                    // A failed caps probe leaves capsHint null
                    val result = runCatching {
                        api.resolveSources(
                            item,
                            device = caps.getOrNull(),
                            preferredLanguage  = preferredLanguage.value,
                            preferredVariant   = preferredVariant.value.takeIf { it.isNotBlank() },
                            allowCam           = playCamQuality.value,
                        )
                    }
                    // A failed resolve goes through rethrowIfCancelled before it is logged
                    val error = result.exceptionOrNull()
                    val (data, failure) = if (error == null) {
                        Pair(result.getOrNull(), null)
                    } else {
                        Pair(null, rethrowIfCancelled(error))
                    }
                    logResolveResult(
                        item,
                        data,
                        failure,
                    )
                    // activity.route is read here, after the request has suspended, so a screen
                    // change made during the request is taken into account.
                    val route = onPlayerResolveResult(
                        activity.route,
                        pending,
                        applyResolution(
                            item.toHomeChannel(), data, failure,
                        ),
                    )
                    // null: the player no longer waits for this resolve
                    if (route != null) {
                        activity.route = route
                    }
                } catch (err: CancellationException) {
                    // Rethrown after logging so the coroutine still ends as cancelled.
                    logCancelledRequest(item)
                    throw err
                }
            }
}
