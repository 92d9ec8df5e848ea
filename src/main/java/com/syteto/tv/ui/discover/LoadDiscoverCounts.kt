/*
 * Loads the collections, studios and networks sections concurrently and writes each result into
 * its own state. It then reports the outcome to analytics. The loading flag is true for the
 * duration of the call. Each fetch runs on the IO dispatcher, and a failure in one leaves that
 * state untouched while the other two continue. The whole batch is cancelled after 25 seconds, and
 * any sections already written keep their new values.
 */
package com.syteto.tv.ui.discover

import androidx.compose.runtime.MutableState
import com.syteto.tv.data.AnalyticsReporter
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.DiscoverGroup
import com.syteto.tv.data.fetchCollections
import com.syteto.tv.data.fetchNetworks
import com.syteto.tv.data.StudioPageLoader2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class LoadDiscoverCounts(
    private val loading: MutableState<Boolean>,
    private val api: ApiClient,
    private val collections: MutableState<List<DiscoverGroup>>,
    private val studios: MutableState<List<DiscoverGroup>>,
    private val networks: MutableState<List<DiscoverGroup>>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loading.value = true
        // Load all three sections in parallel; give up on the whole batch after 25 seconds
        val didComplete = withTimeoutOrNull(25000L) {
            coroutineScope {
                val collectionsJob = launch {
                    // A failed fetch becomes null, so the state keeps its previous list instead of
                    // being cleared.
                    runCatching { withContext(Dispatchers.IO) { api.fetchCollections(1, 40) } }
                        .getOrNull()
                        ?.let { collections.value = it.groups }
                }
                val studiosJob = launch {
                    runCatching { withContext(Dispatchers.IO) { StudioPageLoader2(api, 1, 40)(this) } }
                        .getOrNull()
                        ?.let { studios.value = it.groups }
                }
                val networksJob = launch {
                    runCatching { withContext(Dispatchers.IO) { api.fetchNetworks(1, 40) } }
                        .getOrNull()
                        ?.let { networks.value = it.groups }
                }
                // The joins hold the batch open until all three jobs finish, so the timeout covers
                // every fetch.
                collectionsJob.join()
                studiosJob.join()
                networksJob.join()
            }
        }
        // The result is non-null only when all three jobs finished in time. The logged count sums
        // the current list sizes, so 40 collections, 40 studios and 15 networks logs 95, including
        // any lists kept from earlier loads.
        if (didComplete != null) {
            AnalyticsReporter.logBrowseLoad(
                "discover",
                true,
                collections.value.size + studios.value.size + networks.value.size
            )
        } else {
            AnalyticsReporter.logBrowseLoad("discover", false, error = "timeout")
        }
        // Cleared after both the success and timeout paths.
        loading.value = false
    }
}
