/*
 * OkHttp interceptor whose behaviour depends on mode. Mode 0 raises a shared in-flight counter
 * under InFlightRequests.lock. It lowers the counter once, when the request throws, when it
 * returns no body, or when the wrapped body is closed. Any other mode rewrites the outgoing
 * headers. Requests carrying the pin marker get only device, app and platform headers. All other
 * requests also get profile, profile token, kids mode and content language values taken from
 * AppSettings.
 */
package com.syteto.tv.data

import android.os.Build
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.Interceptor
import okhttp3.Response

internal class RequestInterceptor(private val mode: Int) : Interceptor {

    companion object {
        /** Counts in-flight requests until each response body has been released. */
        val headerInterceptor = RequestInterceptor(mode = 0)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        when (mode) {
            0 -> {
                // Every change to the counter happens while holding the same lock, so increments
                // and decrements from concurrent requests do not interleave.
                synchronized(InFlightRequests.lock) { InFlightRequests.count++ }
                val ab = AtomicBoolean(false)
                // Runs at most once, whichever of the failure, empty-body or body-close paths comes first.
                val release = {
                    if (ab.compareAndSet(false, true)) {
                        synchronized(InFlightRequests.lock) { InFlightRequests.count-- }
                    }
                }
                // If proceed throws, the count is released before rethrowing, so a failed request
                // does not stay counted.
                val response = try {
                    chain.proceed(chain.request())
                } catch (ce: Throwable) {
                    release()
                    throw ce
                }
                // With no body there is nothing to close later, so the count is released at once.
                val original = response.body ?: run {
                    release()
                    return response
                }
                // The count only drops once the caller closes this body or its source, so a body
                // that is never closed keeps the counter raised.
                return response.newBuilder().body(
                    ResponseBodyWrapper(delegate = original, releaseCallback = release),
                ).build()
            }
            else -> {
                // The pin header is only a marker. Its presence selects the reduced header set,
                // and it is removed so it never reaches the server.
                val pinHeader = "X-Mira-Pinned-Identity"
                val original = chain.request()
                val isPinned = original.header(pinHeader) != null
                val builder = original.newBuilder().apply { removeHeader(pinHeader) }
                return if (isPinned) {
                    // A null or blank pending code means no X-Device-Id header is sent.
                    val pendingCode = AppSettings.pendingCode.takeUnless { it.isNullOrBlank() }
                    if (pendingCode != null) builder.header("X-Device-Id", pendingCode)
                    builder.header("X-App-Version", "1.0.34")
                    builder.header("X-Device-Model", Build.MANUFACTURER + " " + Build.MODEL)
                    builder.header("X-Platform", "androidtv")
                    chain.proceed(builder.build())
                } else {
                    // A profile id already set on the request takes precedence over the stored
                    // account label.
                    if (original.header("X-Profile-Id") == null) {
                        AppSettings.accountLabel
                            ?.takeUnless { it.isBlank() }
                            ?.let { builder.header("X-Profile-Id", it) }
                    }
                    // Reads back the profile id that will actually be sent, whether it was set by
                    // the caller or just added. The cached token is attached only when the cache
                    // belongs to that profile.
                    val activeAccount = builder.build().header("X-Profile-Id")
                    val cached = AppSettings.accountLabelCache
                        ?.takeIf { it.first == activeAccount }
                    // Example: for profile "A", a cache of ("A", "t1") adds X-Profile-Token t1. A
                    // cache for "B", or a token the caller already set, adds nothing.
                    if (cached != null && original.header("X-Profile-Token") == null) {
                        cached.second?.let { builder.header("X-Profile-Token", it) }
                    }
                    // Sends X-Kids-Mode 1 whenever AppSettings.premium is set, unless the caller
                    // already supplied the header.
                    if (original.header("X-Kids-Mode") == null && AppSettings.premium) {
                        builder.header("X-Kids-Mode", "1")
                    }
                    val pendingCode = AppSettings.pendingCode.takeUnless { it.isNullOrBlank() }
                    if (pendingCode != null) builder.header("X-Device-Id", pendingCode)
                    builder.header("X-App-Version", "1.0.34")
                    builder.header("X-Device-Model", Build.MANUFACTURER + " " + Build.MODEL)
                    builder.header("X-Platform", "androidtv")
                    // Only the unpinned path sends X-Content-Language.
                    builder.header("X-Content-Language", AppSettings.language)
                    chain.proceed(builder.build())
                }
            }
        }
    }
}
