/*
 * Browse screen state: items, paging position, loading, message and retry display, cursor, and
 * exhaustion and identity flags. The defaults describe an empty, idle page 0 of 1 with no message.
 * toString prints it as UiState.
 */
package com.syteto.tv.ui.browse

data class BrowseUiState(
    val items: kotlin.collections.List<Any?> = kotlin.collections.emptyList(),
    val page: Int = 0,
    val totalPages: Int = 1,
    val loading: Boolean = false,
    val message: String? = null,
    val showRetry: Boolean = false,
    val cursor: String? = null,
    val exhausted: Boolean = false,
    val identityInvalidated: Boolean = false,
) {
    override fun toString(): String =
        "UiState(items=$items, page=$page, totalPages=$totalPages, loading=$loading, message=$message, " +
            "showRetry=$showRetry, cursor=$cursor, exhausted=$exhausted, identityInvalidated=$identityInvalidated)"
}
