package com.syteto.tv.data

/**
 * Every field defaults to null, 0, false or an empty list (urls too), so a
 * partial server answer still builds a result. A resumeSeconds of 0 means playback starts from the
 * beginning, which copyResettingResume relies on.
 */
data class PlaybackSourceResult(
    val urls: List<String> = emptyList(),
    val httpCode: Int? = null,
    val type: String? = null,
    val resumeSeconds: Int = 0,
    val noSource: Boolean = false,
    val reason: String? = null,
    val error: String? = null,
    val imdbId: String? = null,
    val nowPlaying: String? = null,
    val nextUp: String? = null,
    val pickedQuality: String? = null,
    val pickReason: String? = null,
    val sourceCategory: String? = null,
    val camOnly: CamOnlyAvailability? = null,
    val durationSeconds: Long = 0,
    val candidateMeta: List<CandidateMeta> = emptyList(),
    val maxWarm: Int = 0,
    // Server failover mode the stream resolved under, if any.
    val failoverMode: String? = null,
    // Opaque per-stream event id from the server, if any.
    val eventId: String? = null,
    // Server-supplied warm degrade warning, if any.
    val warmDegradeReason: String? = null,
    // Opaque lease token for the stream, if any.
    val leaseToken: String? = null,
    // Secondary opaque token for the stream, if any.
    val enrichmentToken: String? = null,
    // Provider's advertised max connections; null when unknown.
    val providerMaxConnections: Int? = null,
    // Catch-up replay template and archive horizon in days (0 = unknown).
    val catchupUrl: String? = null,
    val archiveDays: Int = 0,
    // A failed live resolve (HTTP failure, or no playable url); error stays for a request never sent.
    val liveError: String? = null,
) {
    // A copy with the resume point cleared, so playback starts from the beginning.
    @Suppress("unused")
    fun copyResettingResume(): PlaybackSourceResult = copy(resumeSeconds = 0)
}
