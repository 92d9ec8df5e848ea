package com.syteto.tv.data

// Coroutine body that waits for the manager to release the given lease.
internal suspend fun releaseLease(manager: PlaybackLeaseManager, lease: ActiveLease) {
    // Adds no timeout of its own; suspends only as long as awaitRelease does.
    manager.awaitRelease(lease)
}
