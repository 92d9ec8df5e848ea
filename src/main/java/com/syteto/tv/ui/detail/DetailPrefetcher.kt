/*
 * Loads title details for a key, stores them as snapshots and lets readers wait for a load in
 * flight. The jobs map pairs each key being loaded with a deferred, which getCachedPage reads
 * under lock and awaits up to a timeout before falling back to the stored snapshot.
 */
package com.syteto.tv.ui.detail

import android.content.Context
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.AuthSession
import com.syteto.tv.data.TitleExtras
import com.syteto.tv.data.fetchTitleDetails
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withTimeoutOrNull

internal object DetailPrefetcher {
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    val lock = Any()
    val jobs = HashMap<String, CompletableDeferred<Snapshot?>>()
    val timestamps = LruTimestampMap()
    var prefetchJob: Job? = null
    var currentKey: String? = null
    val lazyService = lazy { ApiClient.create() }

    init {
        PrefetchDecision.SKIP_NOT_PREFETCHABLE
    }

    // Loads the details for a "type:id" key, stores a snapshot and warms the cast images.
    suspend fun prefetchPage(context: Context, key: String): Snapshot? {
        if (AuthSession.accessToken.isNullOrBlank()) return null
        // Example: ":42" gives id 42 and a blank prefix, so the type falls back to "movie"; "tv:7"
        // gives type "tv" and id 7.
        val id = key.substringAfterLast(':', key).toLongOrNull() ?: return null
        val prefix = key.substringBefore(':', key)
        val type = if (prefix.isNotBlank()) prefix else "movie"
        // A throwing fetch yields empty extras, so errors stop at the content check below instead
        // of leaving this method.
        val info = runCatching {
            val service = lazyService.value
            service.fetchTitleDetails(type, id, false)
        }.getOrDefault(TitleExtras())
        if (hasDetailContent(info)) {
            val snapshot = SnapshotStore.putSnapshot(key, info)
            // Failures while warming images are dropped, so the stored snapshot is still returned.
            runCatching { ImagePrefetcher.prefetchImages(context, info.cast.map { it.profileUrl }) }
            return snapshot
        }
        return null
    }

    suspend fun getCachedPage(key: String, timeoutMs: Long): Snapshot? {
        val deferred = synchronized(lock) { jobs[key] }
        return if (deferred == null) {
            SnapshotStore.getSnapshot(key)
        } else {
            // Wait for the prefetch in flight, but no longer than the timeout.
            withTimeoutOrNull(timeoutMs) { deferred.await() } ?: SnapshotStore.getSnapshot(key)
        }
    }
}
