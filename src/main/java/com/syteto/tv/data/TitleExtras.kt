package com.syteto.tv.data

/**
 * Every field has a default, so TitleExtras() is an empty value with metadataPending false.
 */
data class TitleExtras(
    val trailers: List<TrailerInfo> = emptyList(),
    val seasons: List<SeasonSummary> = emptyList(),
    val year: Int? = null,
    val runtime: Int? = null,
    val rating: Double? = null,
    val voteCount: Int? = null,
    val genres: List<String> = emptyList(),
    val tagline: String? = null,
    val overview: String? = null,
    val metadataPending: Boolean = false,
    val cast: List<TitleCastMember> = emptyList(),
    val similar: List<HomeItem> = emptyList(),
    val imdbId: String? = null,
    val director: List<TitleDirector> = emptyList(),
    val certification: String? = null,
    val status: String? = null,
    /** Cam/trailer-only availability of the title, or null. */
    val camOnly: CamOnlyAvailability? = null,
    /** The profile has watch progress on the title (the detail page then offers Resume). */
    val hasProgress: Boolean = false,
)
