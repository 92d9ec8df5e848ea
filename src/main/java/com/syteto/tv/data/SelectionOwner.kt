package com.syteto.tv.data

/** A grant-bearing selection request's owner, stamped at issue: the
 *  identity and epoch fields it was issued under. */
data class SelectionOwner(
    val bearer: String,
    val userId: Int?,
    val profileId: String,
    val sessionEpoch: Long,
    val selectionEpoch: Long,
    val explicitTarget: Boolean,
) {
    val token: String get() = bearer
    val epoch: Long get() = sessionEpoch
    val profile: String get() = profileId
}
