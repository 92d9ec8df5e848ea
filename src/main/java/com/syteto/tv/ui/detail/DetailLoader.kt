package com.syteto.tv.ui.detail

import android.content.Context
import androidx.compose.runtime.MutableState
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.FetchSimilarTitles
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.TitleExtras
import com.syteto.tv.data.TitleRatingFetcher
import com.syteto.tv.data.fetchTitleDetails
import com.syteto.tv.data.fetchWatchlist
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class DetailLoader(
    private val detailCacheKey: String?,
    private val tmdbId: Long?,
    private val item: HomeItem,
    private val warmDetail: Snapshot?,
    private val cachedDetail: Snapshot?,
    private val detailCriticalLoading: MutableState<Boolean>,
    private val titleExtras: MutableState<TitleExtras>,
    private val inMyList: MutableState<Boolean>,
    private val titleRating: MutableState<Int>,
    private val context: Context,
    private val api: ApiClient,
) {
    /**
     * Loads the detail page. A snapshot from an in-flight prefetch is applied when it arrives in time;
     * while the critical state is still loading, details, watchlist state, rating and the similar rail
     * are fetched from the API, otherwise only watchlist state, rating and a missing rail are refreshed.
     */
    suspend fun load() {
        val cacheKey = detailCacheKey
        val id = tmdbId
        // Without both an id and a cache key nothing can be fetched, so the loading flag is
        // cleared to stop the page from waiting forever.
        if (id == null || cacheKey == null) {
            detailCriticalLoading.value = false
            return
        }
        // A blank media type is treated as "movie" for every API call and for the watchlist key.
        val type = item.mediaType.ifBlank { "movie" }

        // Without a warm snapshot, wait briefly for a prefetch that is already in flight.
        val awaited = if (warmDetail == null) {
            // The job map is read under the prefetcher's lock, and the wait of up to 1500 ms
            // happens only when a job for this key exists.
            val inFlight = synchronized(DetailPrefetcher.lock) { DetailPrefetcher.jobs.containsKey(cacheKey) }
            if (inFlight) DetailPrefetcher.getCachedPage(cacheKey, 1500L) else null
        } else {
            null
        }
        if (awaited != null && hasDetailContent(awaited.extras)) {
            titleExtras.value = awaited.extras
            inMyList.value = awaited.inMyList
            titleRating.value = awaited.titleRating
            detailCriticalLoading.value = false
            prefetchCast(awaited.extras)
        }

        // This flag may already have been cleared by the awaited snapshot above, which sends the
        // load down the warm path.
        if (detailCriticalLoading.value) {
            // Live-network critical-path fetch.
            val extrasResult = runCatching {
                withContext(Dispatchers.IO) { api.fetchTitleDetails(type, id, false) }
            }
            (extrasResult.exceptionOrNull() as? CancellationException)?.let { throw it }
            // A failed details request yields empty extras, but the flag is still cleared so the
            // page renders.
            val extras = extrasResult.getOrDefault(TitleExtras())
            titleExtras.value = extras
            detailCriticalLoading.value = false
            // Metadata still pending: poll the details up to three more times.
            if (extras.metadataPending) {
                // In the worst case this adds 3 × 650 = 1950 ms of delay plus request time. A
                // failed poll keeps the previous extras.
                for (attempt in 0 until 3) {
                    delay(650)
                    val delayed = runCatching {
                        withContext(Dispatchers.IO) { api.fetchTitleDetails(type, id, false) }
                    }.getOrNull()
                    if (delayed != null) titleExtras.value = delayed
                    if (delayed != null && !delayed.metadataPending) break
                }
            }
            val criticalExtras = titleExtras.value
            val watchlist = runCatching { withContext(Dispatchers.IO) { api.fetchWatchlist().map { "${it.mediaType}:${it.id}" }.toSet() } }
                .getOrDefault(emptySet())
            // Watchlist entries are keyed "type:id", for example "movie:42".
            val liveInMyList = watchlist.contains("$type:$id")
            val liveRating = runCatching {
                withContext(Dispatchers.IO) { TitleRatingFetcher(api, type, id).fetch() }
            }.getOrDefault(0)
            titleExtras.value = criticalExtras
            inMyList.value = liveInMyList
            titleRating.value = liveRating
            detailCriticalLoading.value = false
            // Store the loaded state in the snapshot store when the details request succeeded.
            if (extrasResult.isSuccess) {
                SnapshotStore.putSnapshot(cacheKey, criticalExtras, liveInMyList, liveRating)
            }
            prefetchCast(criticalExtras)
            // Fetch the similar rail only when the first details response had none.
            if (extras.similar.isNotEmpty()) return
            val similar = runCatching {
                withContext(Dispatchers.IO) { FetchSimilarTitles(api, id, type, 20)() }
            }.getOrDefault(emptyList())
            if (similar.isNotEmpty()) {
                titleExtras.value = titleExtras.value.copy(similar = similar)
                SnapshotStore.attachSimilar(cacheKey, similar)
            }
        } else {
            // Warm path. Refresh watchlist + rating, keeping the current values on failure. The
            // recommendation rail is refetched only when it is missing, and the visible panel is
            // never overwritten with an empty list.
            val watchlist = runCatching { withContext(Dispatchers.IO) { api.fetchWatchlist().map { "${it.mediaType}:${it.id}" }.toSet() } }.getOrNull()
            // A failed watchlist or rating request keeps the current value instead of resetting to
            // false or 0.
            val liveInMyList = watchlist?.contains("$type:$id") ?: inMyList.value
            val liveRating = runCatching {
                withContext(Dispatchers.IO) { TitleRatingFetcher(api, type, id).fetch() }
            }.getOrDefault(titleRating.value)
            inMyList.value = liveInMyList
            titleRating.value = liveRating
            val needsFreshSimilar = (cachedDetail?.railLoaded != true) &&
                titleExtras.value.similar.isEmpty()
            val freshSimilar = if (needsFreshSimilar) {
                runCatching { withContext(Dispatchers.IO) { FetchSimilarTitles(api, id, type, 20)() } }
                    .getOrDefault(emptyList())
            } else {
                emptyList()
            }
            if (freshSimilar.isNotEmpty()) {
                titleExtras.value = titleExtras.value.copy(similar = freshSimilar)
                SnapshotStore.attachSimilar(cacheKey, freshSimilar)
            }
            prefetchCast(titleExtras.value)
        }
    }

    private fun prefetchCast(extras: TitleExtras) {
        // Cast image prefetch is best effort, so its failures are swallowed.
        runCatching {
            ImagePrefetcher.prefetchImages(context, extras.cast.map { it.profileUrl })
        }
    }
}
