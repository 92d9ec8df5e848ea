package com.syteto.tv.data

/**
 * File-private; a null expiresAt stays distinct from an expiry of zero.
 */
private data class DirectPlaybackCandidate(
    val url: String,
    val id: String?,
    val headers: Map<String, String>,
    val origins: Set<String>,
    val refreshToken: String?,
    val expiresAt: Long?,
)
