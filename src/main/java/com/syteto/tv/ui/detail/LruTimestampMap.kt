package com.syteto.tv.ui.detail

// Access-ordered map that keeps only the 96 most recently used keys.
internal class LruTimestampMap : LinkedHashMap<String, Long>(16, 0.75f, true) {
    /**
     * Checked after each put; with access order, the least recently read or written key is
     * dropped.
     */
    public override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Long>): Boolean =
        size > 96
}
