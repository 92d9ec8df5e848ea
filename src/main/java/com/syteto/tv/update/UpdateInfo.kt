/*
 * Holds one offered update: version, link, notes, SHA-256, optional byte size and mandatory flag.
 */
package com.syteto.tv.update

data class UpdateInfo(
    val versionCode: Int,
    val versionName: String,
    val url: String,
    val notes: String,
    val sha256: String,
    val bytes: Long?,
    val mandatory: Boolean,
)
