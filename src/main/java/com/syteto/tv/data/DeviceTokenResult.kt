/*
 * Result record whose defaults describe an error: no token, not entitled.
 */
package com.syteto.tv.data

data class DeviceTokenResult(
    val status: String = "error",
    val accessToken: String? = null,
    val email: String? = null,
    val entitled: Boolean = false,
    val userId: Int? = null
)
