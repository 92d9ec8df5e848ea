/*
 * Keeps an in-memory cache of HomeRow lists keyed by account, profile and media type, with access
 * guarded by the object's lock. prefetchMediaLists fills the "movie" and "tv" entries and marks a
 * "*" key in inFlightKeys, so a second call for the same account and profile returns while one is
 * running. clearInFlight removes that marker.
 */
package com.syteto.tv.ui.browse

import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.browseFetch
import com.syteto.tv.data.HomeRow
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object MediaListCache {
    private val listCache = mutableMapOf<String, List<HomeRow>>()
    private val inFlightKeys = mutableSetOf<String>()

    /**
     * Trims all three parts and lowercases the type, so (" a ", "p", " Movie ") gives "a|p|movie".
     */
    fun buildCacheKey(accountKey: String, profileKey: String, mediaType: String): String {
        val normalizedAccount = accountKey.trim()
        val normalizedProfile = profileKey.trim()
        val normalizedMediaType = mediaType.trim().lowercase()
        return "$normalizedAccount|$normalizedProfile|$normalizedMediaType"
    }

    @Synchronized
    fun clearInFlight(accountKey: String, profileKey: String) {
        inFlightKeys.remove(buildCacheKey(accountKey, profileKey, "*"))
    }

    @Synchronized
    fun getCachedList(accountKey: String, profileKey: String, mediaType: String): List<HomeRow>? =
        listCache[buildCacheKey(accountKey, profileKey, mediaType)]?.takeIf { it.isNotEmpty() }

    @Synchronized
    fun putCachedList(accountKey: String, profileKey: String, mediaType: String, items: List<HomeRow>) {
        // Empty lists are never stored, and getCachedList treats them as absent, so an empty
        // result is fetched again on the next prefetch.
        if (items.isEmpty()) return
        listCache[buildCacheKey(accountKey, profileKey, mediaType)] = items
    }

    suspend fun prefetchMediaLists(
        accountKey: String,
        profileKey: String,
        client: ApiClient,
    ) {
        val key = buildCacheKey(accountKey, profileKey, "*")
        // The checks and the in-flight mark happen under one lock, while the loads below run
        // outside it.
        synchronized(this) {
            if (inFlightKeys.contains(key)) return
            if (getCachedList(accountKey, profileKey, "movie") != null &&
                getCachedList(accountKey, profileKey, "tv") != null
            ) {
                return
            }
            inFlightKeys.add(key)
        }
        try {
            if (getCachedList(accountKey, profileKey, "movie") == null) {
                loadList(client, "movie")?.let {
                    putCachedList(accountKey, profileKey, "movie", it)
                }
            }
            if (getCachedList(accountKey, profileKey, "tv") == null) {
                loadList(client, "tv")?.let {
                    putCachedList(accountKey, profileKey, "tv", it)
                }
            }
        } finally {
            // Runs even when a load fails or the coroutine is cancelled, so a later call can
            // retry.
            clearInFlight(accountKey, profileKey)
        }
    }

    suspend fun loadList(
        client: ApiClient,
        mediaType: String,
    ): List<HomeRow>? {
        return try {
            withContext(Dispatchers.IO) {
                client.browseFetch(mediaType)
            }.rows
        } catch (e: CancellationException) {
            throw e
        } catch (_: Throwable) {
            null
        }
    }
}
