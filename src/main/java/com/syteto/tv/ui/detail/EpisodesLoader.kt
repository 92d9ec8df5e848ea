/*
 * Fetches the selected season's episodes on the IO dispatcher and writes the list, a note and a
 * loading flag into shared Compose state.
 */
package com.syteto.tv.ui.detail

import androidx.compose.runtime.MutableState
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.EpisodeInfo
import com.syteto.tv.data.FetchSeasonEpisodes
import com.syteto.tv.data.SeasonEpisodes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun loadEpisodes(tmdbId: Long?, episodesLoading: MutableState<Boolean>, api: ApiClient, selectedSeason: MutableState<Int>, episodes: MutableState<List<EpisodeInfo>>, episodesNote: MutableState<String?>) {
    episodesLoading.value = true
    // A null id or a thrown error gives an empty result; a 25-second timeout gives null, which
    // leaves an empty list and a null note.
    val res = if (tmdbId == null) SeasonEpisodes() else withTimeoutOrNull(25_000L) { runCatching { val s = selectedSeason.value; withContext(Dispatchers.IO) { FetchSeasonEpisodes(api, tmdbId, s)() } }.getOrElse { SeasonEpisodes() } }
    episodes.value = res?.episodes.orEmpty()
    episodesNote.value = res?.note
    episodesLoading.value = false
}
