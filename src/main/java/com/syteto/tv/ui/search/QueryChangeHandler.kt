package com.syteto.tv.ui.search

internal class QueryChangeHandler(
    private val receiver: SearchViewModel2,
) : (String) -> Unit {
    override fun invoke(query: String) {
        val previousQuery = receiver.uiState.value.query.trim()
        val nextQuery = query.trim()
        // Whitespace is ignored here, so adding a trailing space keeps the running search and its
        // sequence.
        if (nextQuery != previousQuery) {
            receiver.searchSequence += 1L
            receiver.searchJob?.cancel()
        }
        val state = receiver.uiState.value
        // The raw text is kept and the error clears. isSports survives only when the
        // trimmed query is unchanged.
        receiver.uiState.value = state.copy(
            query = query,
            isSports = if (query.trim() == state.query.trim()) state.isSports else false,
            error = null,
        )
        receiver.queryFlow.value = query
    }
}
