/*
 * Value describing one rail: a key, a title, and optional apiCategory and genreId.
 */
package com.syteto.tv.ui.browse

data class RailSpec(
    val key: String,
    val title: String,
    val apiCategory: String?,
    val genreId: Int?,
)
