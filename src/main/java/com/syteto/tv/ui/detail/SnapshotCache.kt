/*
 * Access-ordered map that evicts its least recently used snapshot beyond 24 entries.
 */
package com.syteto.tv.ui.detail

class SnapshotCache : LinkedHashMap<String, Snapshot>(16, 0.75f, true) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Snapshot>): Boolean = size > 24
}
