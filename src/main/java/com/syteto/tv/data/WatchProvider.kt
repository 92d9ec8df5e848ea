/*
 * One streaming service's display and launch details; launch and connected default to null.
 */
package com.syteto.tv.data

data class WatchProvider(
    val id: Int,
    val name: String,
    val logoUrl: String?,
    val availability: String,
    val androidTvPackage: String?,
    val launch: String? = null,
    val connected: Boolean? = null,
)
