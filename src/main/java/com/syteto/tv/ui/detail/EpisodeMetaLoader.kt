/*
 * Suspending loader that refreshes episode metadata for the current play plan. It clears the
 * previous result first. It stops with loading false unless the item is a TV title with a tmdbId
 * and positive season and episode numbers. Otherwise it fetches the episode on the IO dispatcher.
 */
package com.syteto.tv.ui.detail

import androidx.compose.runtime.MutableState
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.EpisodeDetail
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.getEpisodeDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EpisodeMetaLoader(
    private val tmdbId: Long?,
    private val item: HomeItem,
    private val episodeMeta: MutableState<EpisodeDetail?>,
    private val episodeMetaLoading: MutableState<Boolean>,
    private val playPlan: MutableState<PlayAction>,
    private val api: ApiClient
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        episodeMeta.value = null
        if (tmdbId == null || item.mediaType != "tv") {
            episodeMetaLoading.value = false
            return
        }
        val sNum = playPlan.value.season
        val eNum = playPlan.value.episode
        if (sNum == null || eNum == null || sNum <= 0 || eNum <= 0) {
            episodeMetaLoading.value = false
            return
        }
        episodeMetaLoading.value = true
        // Any failure leaves the metadata null instead of propagating, and loading is reset to
        // false afterward either way.
        episodeMeta.value = runCatching {
            withContext(Dispatchers.IO) { api.getEpisodeDetail(tmdbId!!, sNum, eNum) }
        }.getOrNull()
        episodeMetaLoading.value = false
    }
}
