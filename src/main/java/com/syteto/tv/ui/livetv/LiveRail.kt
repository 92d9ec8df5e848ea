/*
 * Immutable rail description: key, title, untyped tiles, and compact defaulting to false.
 */
package com.syteto.tv.ui.livetv

data class LiveRail(
    val key: String,
    val title: String,
    val tiles: List<Any>,
    val compact: Boolean = false,
)
