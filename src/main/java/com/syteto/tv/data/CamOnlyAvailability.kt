package com.syteto.tv.data

/**
 * Every field except camOverrideAllowed may be null.
 */
data class CamOnlyAvailability(
    val title: String?,
    val tmdbId: Long?,
    val digitalReleaseDate: String?,
    val camOverrideAllowed: Boolean,
)
