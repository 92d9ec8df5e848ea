/*
 * Shares title detail snapshots through one LRU cache guarded by this object's monitor.
 * putSnapshot stores a fresh snapshot and keeps any cached values the new call leaves out.
 * attachSimilar fills in the rail of an entry that is already cached. getSnapshot stops serving
 * prefetched entries once they are stale.
 */
package com.syteto.tv.ui.detail

import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.TitleExtras

/**
 * Process-wide cache of fully-loaded title detail, keyed by title key.
 */
object SnapshotStore {
    /** How long a prefetched snapshot may still be served. */
    private const val TITLE_DETAIL_PREFETCH_TTL_MS = 600_000L

    /**
     * The map is access-ordered, so even a get reorders it; that is why reads also run under the
     * lock.
     */
    private val cache = SnapshotCache()

    /** The lock and the raw entries, for a caller that reads an entry whatever its age. */
    val lock: Any get() = this
    val entries: Map<String, Snapshot> get() = cache

    fun attachSimilar(key: String, similar: List<HomeItem>) {
        synchronized(this) {
            val current = cache[key] ?: return
            val updatedExtras = current.extras.copy(similar = similar)
            // fetchedAtMs is kept, so adding the rail does not renew a prefetched entry's
            // freshness.
            cache[key] = Snapshot(
                extras = updatedExtras,
                inMyList = current.inMyList,
                titleRating = current.titleRating,
                fetchedAtMs = current.fetchedAtMs,
                prefetched = current.prefetched,
                railLoaded = true,
            )
        }
    }

    /** Returns the cached snapshot; a prefetched one only while it is fresh. */
    fun getSnapshot(key: String): Snapshot? {
        val now = System.currentTimeMillis()
        synchronized(this) {
            val existing = cache[key] ?: return null
            if (!existing.prefetched) {
                return existing
            }
            if (existing.fetchedAtMs > 0L) {
                // Example: an entry fetched at 1,000 ms and read at 601,001 ms is 600,001 ms old,
                // over the limit, so this returns null.
                return if (now - existing.fetchedAtMs > TITLE_DETAIL_PREFETCH_TTL_MS) null else existing
            }
        }
        return null
    }

    fun putSnapshot(
        key: String,
        extras: TitleExtras,
        inMyList: Boolean? = null,
        titleRating: Int? = null,
        prefetched: Boolean = false,
    ): Snapshot =
        synchronized(this) {
            val current = cache[key]
            val mergedExtras =
                if (current != null && current.extras.similar.isNotEmpty() && extras.similar.isEmpty()) {
                    extras.copy(similar = current.extras.similar)
                } else {
                    extras
                }
            // A null inMyList or titleRating keeps the cached value, or falls back to false and 0;
            // once railLoaded is true it never goes back to false.
            val snapshot = Snapshot(
                extras = mergedExtras,
                inMyList = inMyList ?: current?.inMyList ?: false,
                titleRating = titleRating ?: current?.titleRating ?: 0,
                fetchedAtMs = System.currentTimeMillis(),
                prefetched = prefetched,
                railLoaded = extras.similar.isNotEmpty() || current?.railLoaded == true,
            )
            cache[key] = snapshot
            snapshot
        }
}
