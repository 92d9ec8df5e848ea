/*
 * Holds a keyed, titled list of home items with optional genre, category, media type, term and
 * seed fields.
 */
package com.syteto.tv.data

data class HomeRow(
    val key: String,
    val title: String,
    val items: List<HomeItem>,
    val genreId: Int?,
    val category: String?,
    val mediaType: String?,
    val term: String?,
    val seedTmdbId: Int?,
    val seedMediaType: String?,
) {
    /**
     * Builds a row keyed "continue" with all optional fields null.
     */
    constructor(title: String, items: List<HomeItem>) : this("continue", title, items, null, null, null, null, null, null)
}
