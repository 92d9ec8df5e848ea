package com.syteto.tv.data

/** A point-in-time capture of the grant-bearing inputs, compared fieldwise. */
data class GrantSnapshot(
    val userId: Int?,
    val profileId: String?,
    val grant: Pair<*, *>?,
    val kids: Boolean,
    val token: String?,
    val targetId: String?,
)
