package com.syteto.tv.ui.browse

/**
 * Access-ordered map of browse snapshots holding at most 16 entries; the least
 * recently used entry is dropped first.
 */
class BrowseSnapshotCache : LinkedHashMap<String, BrowseSnapshot>(16, 0.75f, true) {
  /**
   * Checked after each put, so the 17th insert evicts the least recently accessed.
   */
  override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, BrowseSnapshot>): Boolean = size > 16
}
