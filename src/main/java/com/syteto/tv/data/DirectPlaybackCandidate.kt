package com.syteto.tv.data

/**
 * A null expiresAt stays distinct from an expiry of zero.
 */
data class DirectPlaybackCandidate(
    val url: String,
    val id: String?,
    val headers: Map<String, String>,
    val origins: Set<String>,
    val refreshToken: String?,
    val expiresAt: Long?,
)
