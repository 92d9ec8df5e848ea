package com.syteto.tv.ui.detail

import android.content.Context
import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Size
import com.syteto.tv.data.UrlResolver.resolveAgainstHost

/**
 * Warms Coil's caches with title artwork. At most [MAX_PREFETCH_IMAGES] requests are counted at a
 * time; a request that fails to enqueue gives its slot back.
 */
object ImagePrefetcher {
    /**
     * Caps how many requests are counted as in flight. The count only drops here when an enqueue
     * fails.
     */
    private const val MAX_PREFETCH_IMAGES = 8
    @JvmField val lock = Any()
    private val seenKeys = BoolLruMap()
    @JvmField var prefetchCount = 0

    fun prefetchImages(context: Context, items: List<String?>): Int {
        val appContext = context.applicationContext
        val urls =
            items.asSequence()
                .map {
                    // The callers hand the cast's photo URLs (68dp squares, the cast card's size);
                    // a missing one is blank and dropped below.
                    it.orEmpty().trim()
                }
                .filter { it.isNotBlank() }
                .distinct()
                .toList()
        val requests = ArrayList<ImageRequest>(urls.size)
        synchronized(lock) {
            for (url in urls) {
                // Once the cap is reached, the remaining URLs are skipped for this call.
                if (prefetchCount >= MAX_PREFETCH_IMAGES) break
                // URLs that don't resolve are skipped without being marked seen, so a later call
                // can try them again.
                val resolvedUrl = resolveAgainstHost(url) ?: continue
                if (seenKeys[resolvedUrl] != true) {
                    // Marked as seen even when no request can be built for it.
                    seenKeys[resolvedUrl] = true
                    val req = buildImageRequest(appContext, resolvedUrl, withTarget = true) ?: continue
                    prefetchCount += 1
                    requests.add(req)
                }
            }
        }
        // Requests are enqueued outside the lock, so the lock only guards the seen set and the
        // counter.
        requests.forEach { req ->
            runCatching { Coil.imageLoader(appContext).enqueue(req) }
                .onFailure {
                    synchronized(lock) {
                        // Never lets the counter go below zero.
                        if (prefetchCount > 0) prefetchCount -= 1
                    }
                }
        }
        // Counts every built request, including any whose enqueue failed.
        return requests.size
    }

    fun buildImageRequest(context: Context, url: String, withTarget: Boolean): ImageRequest? {
        val resolvedUrl = resolveAgainstHost(url) ?: return null
        // A 68dp square, so density 2.0 gives 136px. Must be at least 1px.
        val sizePx = with(context.resources.displayMetrics) {
            (68f * density).toInt().coerceAtLeast(1)
        }
        return ImageRequest.Builder(context)
            .data(resolvedUrl)
            .memoryCacheKey(resolvedUrl)
            .diskCacheKey(resolvedUrl)
            .size(Size(sizePx, sizePx))
            .diskCachePolicy(CachePolicy.ENABLED)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .crossfade(true)
            .apply {
                if (withTarget) {
                    target(PrefetchTarget)
                }
            }
            .build()
    }
}
