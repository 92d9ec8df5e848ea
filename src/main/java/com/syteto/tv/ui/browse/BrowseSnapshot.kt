/*
 * Immutable page of browse items, with its paging position and optional cursor. toString labels it
 * Snapshot.
 */
package com.syteto.tv.ui.browse

data class BrowseSnapshot(
    val items: kotlin.collections.List<Any?>,
    val page: Int,
    val totalPages: Int,
    val cursor: String?,
) {
    override fun toString(): String =
        "Snapshot(items=$items, page=$page, totalPages=$totalPages, cursor=$cursor)"
}
