/*
 * Result of one entitlement refresh: nullable verdict, failure flag, attempts, HTTP code, owner.
 */
package com.syteto.tv.data

data class EntitlementRefreshResult(
    val entitled: Boolean?,
    val transientFailure: Boolean,
    val attempts: Int,
    val httpCode: Int? = null,
    val superseded: Boolean = false,
    val owner: SessionOwner? = null,
)
