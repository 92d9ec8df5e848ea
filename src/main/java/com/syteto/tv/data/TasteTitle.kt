package com.syteto.tv.data

// ── User taste profile ───────────────────────────────────────────────────────

/**
 * One title as returned by the taste service. `posterUrl` and `year` may be
 * null.
 */
data class TasteTitle(
    val tmdbId: Int,
    val mediaType: String,
    val title: String,
    val posterUrl: String?,
    val year: Int?,
    val genreIds: List<Int>,
)
