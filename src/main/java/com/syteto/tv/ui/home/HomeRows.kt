/*
 * Orders home rows with Continue Watching first, then fixed ids, then the rest, and classifies
 * personalized rows.
 */
package com.syteto.tv.ui.home

import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.HomeRow

val orderedRowIds = listOf(
    "foryou",
    "on_now",
    "featured",
    "fresh_for_you",
    "coming_up",
    "new_for_you",
    "trending_for_you",
    "new_on_sources",
    "new_and_hot",
)

val forYouRowIds = setOf(
    "foryou",
    "fresh_for_you",
    "new_for_you",
    "trending_for_you",
    "movies_for_you",
    "shows_for_you",
    "new_noteworthy",
)

/**
 * Skips live_event items, preferring the first with a backdrop, then the first with a poster, else
 * null.
 */
fun findFeaturedItem(rows: List<HomeRow>): HomeItem? {
    val items = rows.flatMap { it.items }
    val nonSport = items.filterNot { it.category.orEmpty().startsWith("live_event") }
    return nonSport.firstOrNull { it.backdropUrl != null }
        ?: nonSport.firstOrNull { it.posterUrl != null }
}

/**
 * True when at least three rows have five or more items.
 */
fun hasEnoughWideRows(rows: List<HomeRow>): Boolean {
    return rows.count { row -> row.items.size >= 5 }.let { wideRows -> wideRows >= 3 }
}

fun hasForYouRows(rows: List<HomeRow>): Boolean =
    rows.any { isForYouRow(it) && it.items.isNotEmpty() }

/**
 * Personalized means a listed key, a because_ or taste_ prefix, or "for you" in the title,
 * ignoring case.
 */
fun isForYouRow(row: HomeRow): Boolean {
    val key = row.key
    return key in forYouRowIds ||
        key.startsWith("because_") ||
        key.startsWith("taste_") ||
        row.title.contains("for you", ignoreCase = true)
}

/**
 * Continue row is found by key, then by title, else an empty placeholder, and is always retitled
 * Continue Watching.
 */
fun buildHomeRows(rows: List<HomeRow>): List<HomeRow> {
    val byKey = rows.associateBy { it.key }
    val continueRow = (
        byKey["continue"]
            ?: byKey["continue_watching"]
            ?: rows.firstOrNull { it.title.contains("Continue Watching", ignoreCase = true) }
            ?: HomeRow("Continue Watching", emptyList())
        ).copy(title = "Continue Watching")

    val ordered = mutableListOf<HomeRow>()
    ordered += continueRow
    orderedRowIds.forEach { id -> byKey[id]?.let(ordered::add) }

    val seen = ordered.map { it.key }.toMutableSet()
    // Up-next keys are dropped from the remainder, and distinctBy keeps only the first row per
    // key.
    seen += listOf("up_next", "upnext", "continue_watching")
    ordered += rows.filterNot { it.key in seen }
    return ordered.distinctBy { it.key }
}

// Keeps personalized rows from being replaced by a non-personalized result.
fun needsRefresh(current: List<HomeRow>, incoming: List<HomeRow>): Boolean {
    return current.isEmpty() ||
        !hasForYouRows(current) || hasForYouRows(incoming)
}

/**
 * Keeps the list unless the row has items and no non-empty continue row exists; an empty continue
 * row is replaced.
 */
fun prependContinueRow(list: List<HomeRow>, row: HomeRow?): List<HomeRow> {
    if (row == null || row.items.isEmpty()) return list
    if (list.any { it.key == "continue" && it.items.isNotEmpty() }) return list
    return listOf(row) + list.filterNot { it.key == "continue" }
}
