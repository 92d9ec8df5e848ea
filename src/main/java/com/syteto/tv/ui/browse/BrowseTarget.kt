package com.syteto.tv.ui.browse

import com.syteto.tv.data.HomeRow

/** What a Home "More" tile opens: the view-all grid of one rail (Route.ViewAll). */
typealias BrowseTarget = ViewAllSpec

/**
 * The view-all spec of a home rail, from the rail's own filters. Example: the rail
 * ("genre_28", "Action", genreId 28, mediaType "movie") gives a movie grid of genre 28 keyed
 * "genre_28". A rail without a media type browses movies; one without a category uses its key.
 */
fun browseTargetFor(row: HomeRow): BrowseTarget =
    ViewAllSpec(
        title = row.title,
        mediaType = row.mediaType ?: "movie",
        category = row.category ?: row.key,
        genreId = row.genreId,
        similarTmdbId = row.seedTmdbId,
        term = row.term,
        railKey = row.key,
        surface = "home",
    )
