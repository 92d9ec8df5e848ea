/*
 * Groups a bearer, profile id, kids flag, maximum height and language.
 */
package com.syteto.tv.data

data class HeyMiraSession(
    val bearer: String,
    val profileId: String,
    val kids: Boolean,
    val maxHeight: Int,
    val language: String,
    val profileToken: String?,
)
