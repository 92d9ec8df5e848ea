/*
 * Holds an optional cached entitlement with its auth context, revision and counter.
 */
package com.syteto.tv.data

data class ResolvedCache(
    val value: CachedEntitlement?,
    val ctx: AuthContext,
    val revision: Long,
    val clock: RequestCounter?
)
