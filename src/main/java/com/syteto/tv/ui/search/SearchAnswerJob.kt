/*
 * Runs one answer request for a query and publishes a Picks or Error state, but only while the
 * request's ticket and pinned session are still current.
 */
package com.syteto.tv.ui.search

import com.syteto.tv.data.HeyMiraSession
import java.util.concurrent.CancellationException

internal suspend fun SearchViewModel.runSearchAnswer(query: String, pinned: HeyMiraSession, ticket: Long) {
        try {
            val turn = repository.requestTurn(query, pinned)
            // A result that arrives after a newer submit or a reset is dropped.
            if (isCurrentRequest(ticket, pinned)) {
                uiStateFlow.value = SearchScreenState(
                    status = SearchUiState2.Picks,
                    query = query,
                    turn = turn,
                )
            }
        } catch (cancel: CancellationException) {
            // Cancellation is rethrown so the coroutine stops rather than showing an error.
            throw cancel
        } catch (error: Exception) {
            if (isCurrentRequest(ticket, pinned)) {
                uiStateFlow.value = SearchScreenState(
                    status = SearchUiState2.Error,
                    query = query,
                    error = "MIRA couldn't answer - try again or type another ask.",
                )
            }
        }
}
