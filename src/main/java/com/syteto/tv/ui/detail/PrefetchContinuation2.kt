package com.syteto.tv.ui.detail

import android.content.Context
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun CoroutineScope.prefetchContinuation2(key: String, appContext: Context) {
    // Debounce: if currentKey changes during this wait, the claim below fails and nothing is
    // loaded.
    delay(260L)
    val deferred = CompletableDeferred<Snapshot?>()
    val claim = synchronized(DetailPrefetcher.lock) {
        // Only claim if the key is still the current one and no job for it is in flight
        if (DetailPrefetcher.currentKey != key || key in DetailPrefetcher.jobs) return@synchronized null
        DetailPrefetcher.currentKey = null
        DetailPrefetcher.prefetchJob = null
        DetailPrefetcher.jobs[key] = deferred // register so getCachedPage can find it
        key to deferred
    } ?: return
    // Failures become null, so the deferred is always completed and getCachedPage waiters never
    // hang until timeout.
    val result = runCatching { DetailPrefetcher.prefetchPage(appContext, claim.first) }.getOrNull()
    synchronized(DetailPrefetcher.lock) {
        DetailPrefetcher.jobs.remove(claim.first)
        DetailPrefetcher.timestamps[claim.first] = System.currentTimeMillis()
    }
    deferred.complete(result)
}
