package com.syteto.tv.ui.browse

import androidx.compose.runtime.MutableState
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.fetchWatchHistory
import com.syteto.tv.data.fetchWatchlist

/**
 * Fetch the two source lists, drop history entries already in the watchlist,
 * then publish the merged list and cache it under [cacheKey]. Nothing is
 * published when both fetches fail; loading is cleared either way.
 */
internal suspend fun fetchAndCache(
  cacheKey: String,
  api: ApiClient,
  items: MutableState<List<HomeItem>>,
  loading: MutableState<Boolean>,
) {
  // Keep both source results separately catchable so a history failure does
  // not discard an already-loaded watchlist.
  val wl = runCatching { api.fetchWatchlist() }
  val wh = runCatching { api.fetchWatchHistory() }
  // A failed source counts as empty, and publishing needs one success.
  if (wl.isSuccess || wh.isSuccess) {
    val watchlist = wl.getOrNull().orEmpty()
    val history = wh.getOrNull().orEmpty()
    // History entries already in the watchlist are dropped; watchlist-first order.
    val inList = watchlist.mapTo(HashSet(watchlist.size)) { it.id }
    // Watchlist [a, b] with history [b, c] gives [a, b, c], matched by id.
    val merged = watchlist + history.filter { it.id !in inList }
    items.value = merged
    // The cache write holds the BrowseRegistry monitor and replaces any earlier list for cacheKey.
    synchronized(BrowseRegistry.instance) { BrowseRegistry.entries[cacheKey] = merged }
  }
  loading.value = false
}
