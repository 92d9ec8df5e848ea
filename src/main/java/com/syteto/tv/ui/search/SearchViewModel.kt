/*
 * Holds search screen state and runs one answer request at a time against the repository, scoped
 * to a pinned session. submitQuery bumps a ticket, cancels any running search and voice capture,
 * publishes Finding and then launches runSearchAnswer. Results land only if the ticket and session
 * still match. reset and onCleared bump the ticket as well, so late results after either one are
 * ignored.
 */
package com.syteto.tv.ui.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syteto.tv.data.HeyMiraRepository
import com.syteto.tv.data.HeyMiraSession
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SearchViewModel(internal val repository: HeyMiraRepository) : ViewModel() {
        internal val uiStateFlow = MutableStateFlow(SearchScreenState())
        val uiState: StateFlow<SearchScreenState> = uiStateFlow.asStateFlow()

        /**
         * Must be set before submitQuery does anything; while it is null, submits are ignored and
         * state is unchanged, and reset clears it.
         */
        internal var pinnedScope: HeyMiraSession? = null
        private var requestTicket = 0L
        private var searchJob: Job? = null
        internal var voiceJob: androidx.media3.exoplayer.video.a_2? = null

        override fun onCleared() {
            reset()
        }

        fun reset() {
            requestTicket += 1L
            searchJob?.cancel()
            searchJob = null
            voiceJob?.let { (it.c as VoiceCapture).cancel() }
            voiceJob = null
            pinnedScope = null
            uiStateFlow.value = SearchScreenState()
        }

        fun submitQuery(text: String) {
            val pinned = pinnedScope ?: return
            val query = text.trim()
            // Pre-increment, so the launched job holds the new value; e.g. ticket 3 becomes 4, and
            // only results tagged 4 apply.
            val ticket = ++requestTicket
            searchJob?.cancel()
            searchJob = null
            voiceJob?.let { (it.c as VoiceCapture).cancel() }
            voiceJob = null

            // The length check runs on the trimmed text. The ticket is already bumped, so any
            // earlier request is discarded, while the error state drops the query and no request
            // starts.
            if (query.length > 700) {
                uiStateFlow.value = SearchScreenState(
                    status = SearchUiState2.Error,
                    error = "Keep your ask under 700 characters.",
                )
                return
            }

            uiStateFlow.value = SearchScreenState(
                status = SearchUiState2.Finding,
                query = query,
            )
            searchJob = viewModelScope.launch { runSearchAnswer(query, pinned, ticket) }
        }

        // A finished request only applies when no newer query or reset happened meanwhile.
        internal fun isCurrentRequest(ticket: Long, pinned: HeyMiraSession): Boolean =
            ticket == requestTicket && pinnedScope == pinned
}
