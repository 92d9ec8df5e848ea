package com.syteto.tv.data

/** Immutable snapshot of playback-screen state. */
data class PlaybackItem(
    val id: String,
    val title: String,
    val subtitle: String,
    val streamUrl: String,
    val playbackTapElapsedMs: Long = 0L,
    val channelKey: String? = null,
    val preTipStartsAt: Long? = null,
    val posterUrl: String? = null,
    val backdropUrl: String? = null,
    val isLive: Boolean = false,
    val sourceUrls: List<String> = listOf(streamUrl),
    val nowPlaying: String? = null,
    val nextUp: String? = null,
    val resolveState: SourceStatus = SourceStatus.Ready,
    val resolveMessage: String? = null,
    val camOnly: CamOnlyAvailability? = null,
    val replayLabel: String? = null,
    // Marks a transient resolve miss.
    val resolveTransient: Boolean = false,
    // Number of transient retries already run.
    val transientRetryCount: Int = 0,
    // Typed fault; null = unclassified/healthy.
    val failure: Fault? = null,
    val tmdbId: Long? = null,
    val mediaType: String? = null,
    val season: Int? = null,
    val episode: Int? = null,
    val resumePositionSeconds: Int = 0,
    // Why this source was chosen.
    val pickReason: String? = null,
    // Category of the load URL.
    val sourceCategory: StreamSource = StreamSource.Unknown,
    val durationSeconds: Long = 0L,
    // Fallback candidates' metadata; empty = none.
    val candidateMeta: List<CandidateMeta> = emptyList(),
    val maxWarm: Int = 0,
    val failoverMode: String? = null,
    // Sports event id/key.
    val eventId: String? = null,
    val eventKey: String? = null,
    // Stop time of the event; null = no stop time.
    val eventStopsAt: String? = null,
    val eventStatus: String? = null,
    // Categorical warm-idle degrade reason; null = healthy.
    val warmDegradeReason: String? = null,

    val leaseToken: String? = null,
    val providerMaxConnections: Int? = null,
    // Resolved catch-up URL; null = no archive.
    val catchupUrl: String? = null,
    // Catch-up window in days; 0 = no archive.
    val archiveDays: Int = 0,
)
