/*
 * Pairs an optional bearer token with a session epoch, and exposes both again as the token and
 * epoch aliases.
 */
package com.syteto.tv.data

data class SessionOwner(val bearer: String?, val sessionEpoch: Long) {
    val token: String? get() = bearer
    val epoch: Long get() = sessionEpoch
}
