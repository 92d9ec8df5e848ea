/*
 * Holds a bearer token with session and decision epochs; epoch returns sessionEpoch.
 */
package com.syteto.tv.data

data class AuthContext(val token: String?, val sessionEpoch: Long, val decisionEpoch: Long) {
    val epoch: Long get() = sessionEpoch
}
