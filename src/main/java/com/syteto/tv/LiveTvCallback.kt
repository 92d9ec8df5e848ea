/*
 * Turns one-argument UI events into calls on a shared live TV view model, chosen by kind: time
 * offset changes, a state reset on dispose, channel list updates with or without forced refresh,
 * favorite toggles, category selection and search. Search changes view model state directly. It
 * bumps the version counter, cancels any running search, shows local matches at once and, for a
 * non-blank query, starts a server search that carries that version.
 */
package com.syteto.tv

import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.viewModelScope
import com.syteto.tv.data.LiveChannel2 as LiveChannel
import com.syteto.tv.ui.livetv.toggleFavorite
import com.syteto.tv.ui.livetv.LiveSearchServerCoroutine
import com.syteto.tv.ui.livetv.LiveTvViewModel3
import kotlinx.coroutines.launch

/**
 * One-argument live TV callbacks, selected by [kind], that forward to the
 * [viewModel].
 */
class LiveTvCallback(
    val viewModel: LiveTvViewModel3,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // Kinds 0 and 3 do the same thing.
            viewModel.setTimeOffset(p1 as Int); Unit
        }
        1 -> {
            p1 as DisposableEffectScope
            viewModel.resetState()
            // This branch returns the result of this call rather than Unit, unlike the other
            // kinds.
            androidx.activity.compose.b_2(viewModel, 11)
        }
        2 -> {
            viewModel.updateChannels(p1 as List<LiveChannel>, forceRefresh = false); Unit
        }
        3 -> {
            viewModel.setTimeOffset(p1 as Int); Unit
        }
        4 -> {
            viewModel.updateChannels(p1 as List<LiveChannel>, forceRefresh = true); Unit
        }
        5 -> {
            val channel = p1 as LiveChannel
            viewModel.toggleFavorite(channel); Unit
        }
        6 -> {
            viewModel.selectCategory(p1 as String); Unit
        }
        else -> {
            val q = p1 as String
            // The counter is incremented before it is read, so each query gets its own number:
            // version 4 becomes 5, and the launched search carries 5.
            viewModel.stateVersion++
            val queryVersion = viewModel.stateVersion
            // The previous search is cancelled even for a blank query, where no new job replaces
            // it.
            viewModel.searchJob?.cancel()
            // Cached, listed and curated channels are filtered locally first
            val local = viewModel.pageCache.values.filterIsInstance<LiveChannel>() +
                viewModel.uiState.value.channels + viewModel.uiState.value.curatedChannels
            val mirrorHits = androidx.work.F_2.H(q, local)
            viewModel.uiState.value = viewModel.uiState.value.copy(
                searchQuery = q,
                searchResults = mirrorHits,
                isSearching = q.isNotBlank(),
                searchFailed = false,
            )
            if (q.isNotBlank()) {
                // Server search, tagged with this query's version
                viewModel.searchJob = viewModel.viewModelScope.launch(
                    block = { viewModel.LiveSearchServerCoroutine(q, queryVersion, mirrorHits) }
                )
            }
            Unit
        }
    }
}
