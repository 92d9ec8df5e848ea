/*
 * Pairs a session owner with the login email and an entitlement flag.
 */
package com.syteto.tv.data

data class LoginSession(
    val owner: SessionOwner,
    val email: String,
    val entitled: Boolean,
)
