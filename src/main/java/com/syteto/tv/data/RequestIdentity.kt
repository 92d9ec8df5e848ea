package com.syteto.tv.data

/**
 * The complete identity of one in-flight grant-bearing request, compared
 * fieldwise.
 */
data class RequestIdentity(
    val userId: Int?,
    val bearer: String?,
    val profileId: String?,
    val grant: String?,
    val kids: Boolean,
    val language: String,
    val sessionEpoch: Long,
    val selectionEpoch: Long,
)
