/*
 * Holds one item's display data as an immutable value: its identity, title and media type, artwork
 * links, playback progress, episode and catalogue details, grouping links and a large set of live
 * event fields. Only the first three fields are required. Every other field has a null, empty or
 * zero default, so callers set just what they have, and changes are made through copies.
 */
package com.syteto.tv.data

/**
 * As a data class, equality and hashing compare every field, lists included, so two items with the
 * same id but different progress are not equal. liveEventSourceCount is stored apart from
 * liveEventSources and is not derived from that list's size, so the two can disagree.
 */
data class HomeItem(
    val id: String,
    val title: String,
    val mediaType: String,
    val posterUrl: String? = null,
    val backdropUrl: String? = null,
    val logoUrl: String? = null,
    val subtitle: String? = null,
    val category: String? = null,
    val genres: List<String> = emptyList(),
    val progressPercent: Int? = null,
    val positionSeconds: Long? = null,
    val durationSeconds: Long? = null,
    val season: Int? = null,
    val episode: Int? = null,
    val year: Int? = null,
    val runtime: Int? = null,
    val rating: Double? = null,
    val cast: List<String> = emptyList(),
    val synopsis: String? = null,
    val trailerKey: String? = null,
    val trailerUrl: String? = null,
    val groupKind: String? = null,
    val collectionId: Int? = null,
    val studioSlug: String? = null,
    val personId: Int? = null,
    val liveEventStatus: String? = null,
    val liveEventStartsAt: String? = null,
    val liveEventLeague: String? = null,
    val liveEventSourceCount: Int = 0,
    val liveEventSources: List<String> = emptyList(),
    val teamALogoUrl: String? = null,
    val teamBLogoUrl: String? = null,
    val leagueBadgeUrl: String? = null,
    val liveEventStopsAt: String? = null,
    val liveEventTeamA: String? = null,
    val liveEventTeamB: String? = null,
    val liveEventSport: String? = null,
    val liveEventKey: String? = null,
    val liveEventId: String? = null,
    val liveEventDefaultFeedId: String? = null,
    val liveEventFeeds: List<LiveEventFeed> = emptyList(),
    val liveEventAvailability: String? = null,
    val liveEventChannelMatchState: String? = null,
    val liveEventAccountHasSources: Boolean? = null,
    val heroImageUrl: String? = null,
    val artworkSource: String? = null,
    val artworkKind: String? = null,
    val artworkFallback: String? = null,
    val mainEventEligible: Boolean? = null,
    val verifiedLive: Boolean? = null,
    val eligibilityExpiresAt: String? = null,
    val statusExpiresAt: String? = null,
    val statusObservedAt: String? = null,
    val replayLabel: String? = null,
    val liveEventHint: String? = null,
    /** The key a tile's own action passes on (ui/components ClickAction, kind 0); no answer of this build's API carries one. */
    val actionKey: String? = null,
) {
    // copyWithEpisode replaces subtitle, season and episode with the given values, null included.
    // For example, an item at season 2, episode 5 copied with season null comes back with no
    // season, while the input item stays unchanged. JvmStatic lets Java code call it as a static
    // method on HomeItem.
    companion object {
        /** The picked episode's copy (EpisodeLabelFormatter): its label, season and episode; [mask] is the compiled copy's default mask, the rest kept. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun copyWithEpisode(item: HomeItem, subtitle: String?, season: Int?, episode: Int?, mask: Int) =
            item.copy(subtitle = subtitle, season = season, episode = episode)
    }
}
