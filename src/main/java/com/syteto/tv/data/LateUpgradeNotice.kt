/*
 * Immutable record of quality, height, optional info hash, cached flag and URL.
 */
package com.syteto.tv.data

data class LateUpgradeNotice(
    val quality: String,
    val height: Int,
    val infoHash: String?,
    val cached: Boolean,
    val url: String?,
)
