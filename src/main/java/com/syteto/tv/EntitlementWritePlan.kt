/*
 * Pairs two optional flags, entitled and persist, in one value.
 */
package com.syteto.tv

data class EntitlementWritePlan(
    val entitled: Boolean?,
    val persist: Boolean?
)
