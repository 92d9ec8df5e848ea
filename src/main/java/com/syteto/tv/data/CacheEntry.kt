package com.syteto.tv.data

/**
 * In-memory cache entry: the raw JSON, its ETag and when it was saved, where known.
 */
internal data class CacheEntry(val rawJson: String, val etag: String?, val savedAtMs: Long?)
