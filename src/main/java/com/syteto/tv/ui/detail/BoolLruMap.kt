package com.syteto.tv.ui.detail

class BoolLruMap : LinkedHashMap<String, Boolean>(32, 0.75f, true) {
    // Access-ordered map that evicts the least recently used entry beyond 400 entries.
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Boolean>): Boolean {
        // Checked after each insert, so the map never keeps more than 400 entries.
        return size > 400
    }
}
