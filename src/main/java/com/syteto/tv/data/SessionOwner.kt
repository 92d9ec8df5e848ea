package com.syteto.tv.data

/**
 * Pairs a possibly null bearer token with a session epoch.
 */
internal data class SessionOwner(val bearer: String?, val sessionEpoch: Long)
