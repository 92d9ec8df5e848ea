/*
 * Episodes of one season plus an optional note; both default to empty.
 */
package com.syteto.tv.data

data class SeasonEpisodes(
    val episodes: List<EpisodeInfo> = emptyList(),
    val note: String? = null,
)
