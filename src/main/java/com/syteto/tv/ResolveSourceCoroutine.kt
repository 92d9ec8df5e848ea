/*
 * Re-resolves a home item for a chosen source, or with no source when source is null, while the
 * player waits on a pending route. invoke probes display capabilities and requests sources with
 * the source's infoHash and releaseTitle plus the current language, variant and cam preferences.
 * It logs the outcome and builds a resolution on item.toHomeChannel(). resolveOrDrop then compares
 * activity.route with pending and yields either a route to install or null. Cancellation is logged
 * and rethrown.
 */
package com.syteto.tv

import androidx.compose.runtime.State
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.DisplayCapabilities
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.SourceOption
import com.syteto.tv.data.resolveSources
import com.syteto.tv.data.rethrowIfCancelled
import com.syteto.tv.data.toHomeChannel
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

class ResolveSourceCoroutine(
    private val item: HomeItem,
    private val activity: MainActivity,
    private val pending: PlayerRoute,
    private val api: ApiClient,
    private val source: SourceOption?,
    private val preferredLanguage: State<String>,
    private val preferredVariant: State<String>,
    private val playCamQuality: State<Boolean>,
) {
    suspend fun invoke(scope: CoroutineScope) {
                try {
                    // Unlike the probe in ProbeCapsCoroutine, a failed capability probe here is
                    // not logged; it only makes device null.
                    val caps = runCatching {
                        DisplayCapabilities.getSnapshot(activity)
                    }
                    val result = runCatching {
                        // With source null, both infoHash and releaseTitle are passed as null.
                        api.resolveSources(
                            item,
                            infoHash      = source?.infoHash,
                            releaseTitle  = source?.releaseTitle,
                            device = caps.getOrNull(),
                            preferredLanguage = preferredLanguage.value,
                            preferredVariant = preferredVariant.value.takeIf { it.isNotBlank() },
                            allowCam = playCamQuality.value,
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
                    val route = resolveOrDrop(
                        activity.route,
                        pending,
                        applyResolution(
                            item.toHomeChannel(),
                            data,
                            failure,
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
