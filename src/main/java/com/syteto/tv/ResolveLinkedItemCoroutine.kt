/*
 * Resolves a linked title's playback source in one suspend call. It gathers the preferred
 * language, cam permission and a device capability snapshot, asks the API for sources, logs the
 * outcome, and only then compares routes before installing the result. Cancellation is logged and
 * rethrown, so the calling coroutine still ends as cancelled.
 */
package com.syteto.tv

import android.content.Intent
import com.syteto.tv.data.AnalyticsReporter
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.AuthSession
import com.syteto.tv.data.DisplayCapabilities
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.PreferenceStore
import com.syteto.tv.data.resolveSources
import com.syteto.tv.data.rethrowIfCancelled
import com.syteto.tv.data.toPlaybackItem
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first

/**
 * Resolves a playback source for [linkedItem]. If [pendingDestination] is still the
 * activity's current route it is replaced by a route carrying the resolved item,
 * otherwise the result is dropped and reported.
 */
internal suspend fun ResolveLinkedItemCoroutine(
    intent: Intent,
    activity: MainActivity,
    linkedItem: HomeItem,
    pendingDestination: PlayerRoute,
) {
    try {
        val apiClient = ApiClient()
        // When none of these extra keys gives a value, the session language is used instead.
        val language = firstStringExtra(intent, "preferred_language", "preferredLanguage", "lang")
            ?: AuthSession.language
        val preferredLanguageChangesEnabled = PreferenceStore(activity)
            .playCamQualitySourcesFlow
            .first()
        // An absent extra, or one that parseBoolean maps to null, defaults to true, so only an
        // explicit false in the intent blocks cam sources.
        val allowCam = firstStringExtra(intent, "allow_cam", "allowCam")
            ?.let(::parseBoolean)
            ?: true
        // Cam sources need both the stored play-cam preference and the intent to permit them.
        val allowPreferredLanguageChanges =
            preferredLanguageChangesEnabled && allowCam
        // A failing capability probe does not stop resolution: caps becomes null and is sent as
        // the device, and the exception is reported with its text cut to 200 characters.
        val capsResult = runCatching {
            DisplayCapabilities.getSnapshot(activity)
        }
        val caps = capsResult.getOrNull()
        capsResult.exceptionOrNull()?.let { e ->
            AnalyticsReporter.logResolve(
                false,
                linkedItem.id.toLongOrNull(),
                linkedItem.mediaType,
                linkedItem.season,
                linkedItem.episode,
                reason = "client_exception: caps_probe: " + e.toString().take(200),
            )
        }
        // Success and failure are folded into a (source, error) pair so logging and
        // applyResolution both see the outcome; a failure is passed through rethrowIfCancelled
        // before it is kept as the second element.
        val resolved = runCatching {
            apiClient.resolveSources(
                item = linkedItem,
                infoHash = null,
                preferredVariant = null,
                device = caps,
                preferredLanguage = language,
                releaseTitle = null,
                allowCam = allowPreferredLanguageChanges,
            )
        }.fold(
            onSuccess = { source -> source to null },
            onFailure = { error -> null to rethrowIfCancelled(error) },
        )
        logResolveResult(item = linkedItem, result = resolved.first, failure = resolved.second)
        // The route is checked only after the network call, so if the user navigated elsewhere in
        // the meantime their screen is left alone and the result is only reported.
        if (activity.route != pendingDestination) {
            AnalyticsReporter.enqueueEvent(
                event = "resolve_result_dropped",
                level = "warn",
                detail = AnalyticsReporter.toJson(
                    mapOf(
                        "resolved_id" to pendingDestination.item.id,
                        "resolved_tmdb" to linkedItem.id,
                        "pending_id" to pendingDestination.item.id,
                        "current" to activity.route::class.simpleName.toString(),
                    ),
                ),
            )
        } else {
            // A player route is built even when resolution failed; in that case applyResolution
            // gets a null result together with the failure.
            activity.route = PlayerRoute(
                item = applyResolution(
                    item = linkedItem.toPlaybackItem(),
                    result = resolved.first,
                    failure = resolved.second,
                ),
            )
        }
    } catch (error: CancellationException) {
        // The cancelled request is logged before the exception is rethrown, so the logging does
        // not swallow the cancellation.
        logCancelledRequest(linkedItem)
        throw error
    }
}
