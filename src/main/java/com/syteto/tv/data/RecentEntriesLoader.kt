/*
 * Reads the profile's stored watch-progress value and returns parsed entries from the last day,
 * newest first, one per key; a read failure or missing value gives an empty list.
 */
package com.syteto.tv.data

import kotlinx.coroutines.flow.first

suspend fun ContinueWatchingCache.loadRecentEntries(
    accountId: String,
    profileId: String,
): List<CwEntry> {
    val raw = runCatching {
        val prefs = context.continueWatchingDataStore.data.first()
        prefs[watchProgressKey(accountId, profileId)]
    }.getOrNull() ?: return emptyList()
    val loaded = parseItems(raw)
    // Entries older than 24 hours are dropped.
    val cutoff = System.currentTimeMillis() - 86_400_000L
    // Sorting before distinctBy keeps each key's newest entry.
    return loaded.filter { it.updatedAtMs >= cutoff }
        .sortedByDescending { it.updatedAtMs }
        .distinctBy { it.key() }
}
