package com.syteto.tv.data

/**
 * One episode's detail for the detail page (EpisodeMetaLoader), read from its season
 * (`GET /api/title/tv/{tmdbId}/season/{season}`); null when the season does not list it.
 * The season lists runtimes in minutes; the detail carries seconds.
 */
suspend fun ApiClient.getEpisodeDetail(tmdbId: Long, season: Int, episode: Int): EpisodeDetail? =
    FetchSeasonEpisodes(this, tmdbId, season)().episodes.firstOrNull { it.episodeNumber == episode }?.let {
        EpisodeDetail(tmdbId, season, episode, it.name, it.overview, it.stillUrl, it.runtime?.times(60), it.airDate)
    }
