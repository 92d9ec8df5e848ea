package com.syteto.tv.data

import org.json.JSONObject

/**
 * Eviction follows the order of the latest put, not reads: get never moves a key.
 */
internal object JsonCache {
    private const val MAX_ENTRIES = 48
    private const val MAX_BYTES = 2 * 1024 * 1024

    private val lock = Any()
    private val entries = LinkedHashMap<String, String>()

    operator fun get(key: String): String? = synchronized(lock) { entries[key] }

    fun put(key: String, rawJson: String) {
        // Bodies over 2 MiB (2,097,152 UTF-8 bytes) or not parseable as a JSON object are silently
        // not cached.
        if (rawJson.toByteArray().size > MAX_BYTES) return
        if (runCatching { JSONObject(rawJson) }.isFailure) return
        synchronized(lock) {
            // Re-inserting moves the key to the end of the insertion order.
            entries.remove(key)
            entries[key] = rawJson
            // Drop the oldest entries beyond the cap.
            while (entries.size > MAX_ENTRIES) {
                val oldest = entries.entries.firstOrNull() ?: return@synchronized
                entries.remove(oldest.key)
            }
        }
    }
}
