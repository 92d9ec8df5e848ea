package com.syteto.tv.data

/**
 * Equality covers every field, so contexts that differ only in selection are unequal.
 */
data class StoreContext(
    val owner: String?,
    val proc: String,
    val session: Long,
    val selection: Long,
    val explicitInSession: Boolean,
    /** The explicit play target captured with this context, or null when there is none. */
    val explicitTargetId: String?,
)
