/*
 * Fetches the home payload over HTTP with a bearer token from AuthSession, retrying I/O errors and
 * retryable statuses with delays from StreamUtils until it returns no delay. The request is built
 * once and sent again on each attempt. A 304 becomes a not-modified HomeFetch carrying the
 * caller's ETag, any 2xx becomes the body plus the new ETag, and any other outcome throws
 * IOException.
 */
package com.syteto.tv.ui.home

import com.syteto.tv.data.AuthSession
import com.syteto.tv.data.StreamUtils
import com.syteto.tv.data.normalizeApiBase
import java.io.IOException
import java.net.HttpURLConnection
import kotlinx.coroutines.delay

internal suspend fun HomeViewModel.fetchHome(etag: String?): HomeFetch {
    val accessToken = AuthSession.accessToken?.takeIf { it.isNotBlank() }
        ?: throw IOException("Not authenticated")
    val request = okhttp3.Request.Builder().apply {
        url(playbackStore.baseUrl + "/api/home")
        header("Authorization", "Bearer $accessToken")
        header("X-App-Version", "1.0.34")
        header("X-Platform", "androidtv")
        header("X-Content-Language", contentLanguage)
        deviceId?.takeIf { it.isNotBlank() }?.let { header("X-Profile-Id", it) }
        if (restricted) header("X-Kids-Mode", "1")
        AuthSession.pendingCode?.takeIf { it.isNotBlank() }?.let { header("X-Device-Id", it) }
        etag?.takeIf { it.isNotBlank() }?.let { header("If-None-Match", it) }
        get()
    }.build()
    var attempt = 0
    // Taken once before the loop, so the elapsed time passed to retryDelayMillis spans every
    // attempt, not just the latest one.
    var firstAttemptStartNanos = System.nanoTime()
    while (true) {
        val response = try {
            httpClient.newCall(request).execute().use { response ->
                val code = response.code
                // The body is read while use keeps the response open; a missing body becomes an
                // empty string.
                val raw = response.body?.string().orEmpty()
                val nextEtag = response.header("ETag")
                val retryAfter = StreamUtils.parseSecondsToMillis(response.header("Retry-After"))
                Triple(code, raw, Pair(nextEtag, retryAfter))
            }
        } catch (ex: IOException) {
            // Network failures are retried with backoff until the budget runs out.
            val elapsedMs = (System.nanoTime() - firstAttemptStartNanos) / 1_000_000L
            // When no delay is returned, the caught IOException itself propagates to the caller.
            val nextDelayMs = StreamUtils.retryDelayMillis(attempt, elapsedMs) ?: throw ex
            delay(nextDelayMs)
            attempt++
            continue
        }
        val code = response.first
        val raw = response.second
        val (nextEtag, retryAfter) = response.third
        when {
            // A 304 has no body, so the request's own ETag is returned for the caller to keep
            // using.
            code == HttpURLConnection.HTTP_NOT_MODIFIED -> return HomeFetch(etag = etag, notModified = true)
            code in 200..299 -> return HomeFetch(raw, nextEtag)
            !StreamUtils.isRetryableStatus(code) -> throw IOException("GET /api/home failed with HTTP $code")
            else -> {
                val elapsedMs = (System.nanoTime() - firstAttemptStartNanos) / 1_000_000L
                val nextDelayMs = StreamUtils.retryDelayMillis(attempt, elapsedMs, retryAfterMillis = retryAfter)
                    ?: throw IOException("GET /api/home failed with HTTP $code")
                delay(nextDelayMs)
                attempt++
            }
        }
    }
}
