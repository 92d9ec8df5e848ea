package com.syteto.tv.data

/**
 * Every field except camOverrideAllowed may be null.
 */
data class CamOnlyAvailability(
    val title: String?,
    val tmdbId: Long?,
    val digitalReleaseDate: String?,
    val camOverrideAllowed: Boolean,
    // The answer's availability status ("cam_only", "only_cam_available"), which the card's message follows.
    val status: String? = null,
)
