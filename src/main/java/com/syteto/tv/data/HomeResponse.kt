package com.syteto.tv.data

/**
 * kidSafeHomeRows keeps these rows in order and returns the first survivors.
 */
data class HomeResponse(
    val rows: List<HomeRow>,
    /** True when the rows were built for the profile's taste (For You rails). */
    val personalized: Boolean = false,
    val liveEventHero: LiveEventCard? = null,
    val mainEvent: LiveEventCard? = null,
    val movieHero: HomeItem? = null,
    val etag: String? = null,
    /** True when the backend built the feed for a kids profile. */
    val kids: Boolean = false,
    val notModified: Boolean = false,
    /** True while the backend's catalogue is still warming: rows may be empty, and a later fetch fills them. */
    val warming: Boolean = false,
)
