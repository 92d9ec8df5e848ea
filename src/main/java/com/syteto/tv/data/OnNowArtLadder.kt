/*
 * Pairs an artwork kind with optional poster, team logo and league badge URLs.
 */
package com.syteto.tv.data

data class OnNowArtLadder(
    val kind: ArtworkType,
    val posterUrl: String? = null,
    val teamALogoUrl: String? = null,
    val teamBLogoUrl: String? = null,
    val leagueBadgeUrl: String? = null,
)
