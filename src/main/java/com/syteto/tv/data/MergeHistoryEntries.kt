/*
 * Merges server continue-watching entries with locally cached ones inside a single DataStore edit,
 * writes the result back, and returns it.
 */
package com.syteto.tv.data

import androidx.datastore.preferences.core.edit

suspend fun ContinueWatchingCache.mergeHistoryEntries(
    accountId: String,
    profileId: String,
    serverEntries: List<CwEntry>,
): List<CwEntry> {
    val cacheKey = watchProgressKey(accountId, profileId)
    // Stays empty if the edit throws, since runCatching swallows the error.
    var merged: List<CwEntry> = emptyList()
    val nowMs = System.currentTimeMillis()
    runCatching {
        context.continueWatchingDataStore.edit { prefs ->
            val cached = parseItems(prefs[cacheKey])
            // Local entries touched in the last two minutes may override the server.
            val graceMs = 120_000L
            val graceCutoff = nowMs - graceMs
            val byKey = linkedMapOf<String, CwEntry>().apply {
                for (item in serverEntries) {
                    put(item.itemKey(), item)
                }
            }
            val cutoffMs = nowMs - 24L * 60L * 60L * 1000L
            for (item in cached) {
                if (item.updatedAtMs < cutoffMs) continue
                val key = item.itemKey()
                val server = byKey[key]
                if (server == null) {
                    // A local-only entry is kept if it is at least 90 seconds in and either not
                    // complete or inside the grace window.
                    val incomplete = item.positionSeconds >= 90
                        && !isWatchComplete(item.positionSeconds, item.durationSeconds)
                    val inGrace = item.updatedAtMs >= graceCutoff && item.positionSeconds >= 90
                    if (incomplete || inGrace) byKey[key] = item
                } else if (item.updatedAtMs >= server.updatedAtMs && item.positionSeconds >= server.positionSeconds) {
                    byKey[key] = item
                } else if (item.updatedAtMs < server.updatedAtMs
                    && server.positionSeconds < item.positionSeconds
                    && item.updatedAtMs >= graceCutoff) {
                    byKey[key] = item
                }
            }
            val serverKeys = serverEntries.map { it.itemKey() }.toSet()
            // Server order is kept with each slot holding the winner; local-only entries follow,
            // newest first.
            val serverItems = serverEntries.mapNotNull { byKey[it.itemKey()] }
            val localItems = byKey.values
                .filter { it.itemKey() !in serverKeys && it.updatedAtMs >= cutoffMs }
                .sortedWith(compareByDescending<CwEntry> { it.updatedAtMs })
            // Dedupes by key(), which differs from itemKey(); the first occurrence wins.
            merged = (serverItems + localItems).distinctBy { it.key() }
            prefs[cacheKey] = toJson(merged)
        }
    }
    return merged.distinctBy { it.key() }
}
