/*
 * Builds a baseline URL list from the known sources, then polls for enrichment. On each attempt it
 * either records a transport error and keeps going, stops as Failed on a non-retryable status or
 * an unparsable body, or stores an enriched reply in merged. The result is merged when it is set.
 * Otherwise it is TimedOut if any successful reply was not yet enriched, and Failed if not.
 */
package com.syteto.tv.data

import com.syteto.tv.ui.player.PlaybackQualityStore
import java.io.IOException
import java.net.URLEncoder
import kotlinx.coroutines.delay
import org.json.JSONArray

/**
 * Polls /api/resolve/enrichment with the enrichment token (or a max_height hint when no
 * token is known) until enriched sources arrive, within 17 attempts and a 40s time box.
 */
suspend fun ApiClient.resolveEnrichmentLoop(
    item: HomeItem,
    knownUrls: List<String>,
    enrichmentToken: String?,
    untilComplete: Boolean = false,
): ResolveEnrichmentResult {
    // A non-numeric id ends the call before any request is made, and the result reports zero
    // attempts.
    val tmdbId = item.id.toLongOrNull()
        ?: return ResolveEnrichmentResult(
            status = ResolveOutcome.Failed,
            allUrls = knownUrls,
            attempts = 0,
            error = "Home item did not include a numeric TMDB id",
        )
    val contentId = knownUrls.firstOrNull().orEmpty()
    val baseJson = org.json.JSONArray().also { arr ->
        knownUrls.forEach { arr.put(it) }
    }
    val currentUrls = ResponseParsers.mergeSources(
        fallbackCandidates = null,
        metaCandidates = baseJson,
        legacyUrl = contentId,
        serverOrigin = baseUrl,
        null,
        emptyList(),
    ).map { it.url }

    var lastError: String? = null
    var timedOut = false
    var merged: ResolveEnrichmentResult? = null
    var attempts = 0
    var upgradeNotice: LateUpgradeNotice? = null
    // The cached display height is used only when it is positive, and it is passed through
    // clampToCap before use.
    val bucketHeight = DisplayCapabilities.cachedSnapshot?.maxHeight
        ?.takeIf { it > 0 }
        ?.let { PlaybackQualityStore.clampToCap(it) }
    // The argument takes precedence over the cached token. A blank value, or the literal text
    // "null" (for example " null " after trimming), counts as no token.
    val validToken = (enrichmentToken ?: ApiClient.memoryCache[ResponseParsers.itemKey(item)])
        ?.trim()?.takeIf { it.isNotEmpty() && it != "null" }
    // The height hint is sent only when there is no token, so the URL never carries both.
    val bucketParam = if (validToken.isNullOrEmpty()) {
        bucketHeight?.takeIf { it > 0 }
    } else {
        null
    }

    val started = System.nanoTime()
    val maxAttempts = 17
    val maxElapsedMs = 40_000L

    for (attempt in 1..maxAttempts) {
        attempts = attempt
        val path = buildString {
            append("$baseUrl/api/resolve/enrichment")
            append("?media_type=${URLEncoder.encode(item.mediaType, "UTF-8")}")
            append("&tmdb_id=$tmdbId")
            item.season?.let { append("&season=$it") }
            item.episode?.let { append("&episode=$it") }
            if (validToken != null) {
                append("&enrichment_token=${URLEncoder.encode(validToken, "UTF-8")}")
            } else if (bucketParam != null) {
                append("&max_height=$bucketParam")
            }
        }
        // Any exception from building or sending the request becomes a null response, and its
        // message, or else the exception's class name, is kept in lastError.
        val response = runCatching {
            val req = HttpRequestBuilder().apply {
                url(path)
                header("Authorization", "Bearer ${requireToken()}")
                applyDefaults()
            }.build()
            executeWithRetryDefault(req, authClient)
        }.let { result ->
            if (result.isFailure) {
                val error = result.exceptionOrNull()
                    ?: IOException("Unknown resolve enrichment transport failure")
                lastError = error.message ?: error::class.java.simpleName
                null
            } else {
                result.getOrThrow()
            }
        }

        // A transport failure is recorded in lastError and polling continues.
        if (response != null && response.code !in 200..299) {
            lastError = "GET /api/resolve/enrichment failed with HTTP ${response.code}"
            // Retryable statuses fall through to the wait and poll again.
            if (!JsonUtils.isRetryableStatus(response.code)) {
                return ResolveEnrichmentResult(
                    status = ResolveOutcome.Failed,
                    allUrls = currentUrls,
                    attempts = attempt,
                    error = lastError,
                )
            }
        } else if (response != null) {
            // An unparsable body ends polling at once instead of retrying.
            val parsed = runCatching {
                parseResolveResponse(response.body, baseUrl, currentUrls)
            }.getOrElse { error ->
                return ResolveEnrichmentResult(
                    status = ResolveOutcome.Failed,
                    allUrls = currentUrls,
                    attempts = attempt,
                    error = "Malformed resolve enrichment response: ${error.message}",
                )
            }
            // The newest notice is kept, and a later reply without one doesn't clear it.
            parsed.upgradeAvailable?.let { upgradeNotice = it }
            if (parsed.enriched) {
                // Example: a baseline of [a, b] and a reply of [a, b, c] give newUrls [c], while
                // allUrls is the whole reply.
                merged = ResolveEnrichmentResult(
                    status = ResolveOutcome.Ready,
                    allUrls = parsed.urls,
                    allMeta = parsed.meta,
                    newUrls = parsed.urls.filter { url -> url !in currentUrls.toHashSet() },
                    attempts = attempt,
                    complete = parsed.complete,
                    upgradeAvailable = upgradeNotice,
                )
                // With untilComplete set, polling continues past a partial enrichment, and each
                // later enriched reply overwrites merged until one reports complete.
                if (!untilComplete || parsed.complete) {
                    break
                }
            } else {
                // This flag is never reset, so a single successful but unenriched reply makes the
                // fallback outcome TimedOut instead of Failed.
                timedOut = true
            }
        }

        // No wait follows the last attempt. Each wait lasts until total elapsed time reaches 2,500
        // ms times the attempt number; for example, attempt 1 finishing at 300 ms sleeps 2,200 ms.
        // Attempt 16's target is 40,000 ms, and any attempt finishing past 40,000 ms stops the
        // loop.
        if (attempt < maxAttempts) {
            val elapsed = (System.nanoTime() - started) / 1_000_000L
            if (elapsed > maxElapsedMs) break
            val delayMs = 2_500L * attempt
            if (delayMs > elapsed) delay(delayMs - elapsed)
        }
    }

    // The copy replaces the attempt count recorded when merged was set with the total number made,
    // and it attaches the latest notice.
    return merged?.copy(attempts = attempts, upgradeAvailable = upgradeNotice)
        ?: ResolveEnrichmentResult(
            status = if (timedOut) ResolveOutcome.TimedOut else ResolveOutcome.Failed,
            allUrls = currentUrls,
            attempts = attempts,
            error = lastError,
            upgradeAvailable = upgradeNotice,
        )
}
