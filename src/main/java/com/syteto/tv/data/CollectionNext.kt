/*
 * Holds one collection entry's TMDB id and title, with an optional year and poster URL.
 */
package com.syteto.tv.data

data class CollectionNext(val tmdbId: Long, val title: String, val year: Int?, val posterUrl: String?)
