/*
 * Holds one episode record: tmdbId, season and episode numbers, a title, and optional details such
 * as runtime and air date.
 */
package com.syteto.tv.data

data class SeriesNext(
    val tmdbId: Long,
    val season: Int,
    val episode: Int,
    val title: String,
    val overview: String?,
    val stillUrl: String?,
    val runtimeSeconds: Int?,
    val airDate: String?,
)
