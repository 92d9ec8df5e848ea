package com.syteto.tv.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

// Releases the lease while holding its mutex; failures are ignored.
internal suspend fun PlaybackLeaseManager.releaseLease(
    lease: ActiveLease,
    leaseToken: String
) {
    // Holding the lease's mutex serialises the release with other network calls on the same lease.
    lease.networkMutex.withLock {
        runCatching {
            // A failed cast is caught by runCatching, and the release is then skipped.
            val client = apiClient as ApiClient
            withContext(Dispatchers.IO) { SubmitReportAction(client)(leaseToken) }
        }
    }
}
