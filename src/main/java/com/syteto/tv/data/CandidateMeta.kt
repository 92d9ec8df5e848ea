/*
 * Holds optional metadata for one playback candidate, with every field defaulting to null or an
 * empty language list so callers can fill in any subset. Instances are immutable, and
 * withCandidateId is the only helper that derives a changed copy.
 */
package com.syteto.tv.data

/** Flat per-candidate metadata. */
data class CandidateMeta(
    val host: String? = null, val connId: Int? = null, val streamId: Long? = null,
    val group: String? = null, val rank: Int? = null,
    val programOffsetMs: Double? = null, val offsetMethod: String? = null,
    val canWarm: Boolean? = null, val eventId: String? = null,
    val category: String? = null, val quality: String? = null,
    val tier: Int? = null, val providerRank: Int? = null,
    val videoCodec: String? = null, val videoProfile: Int? = null,
    val videoLevel: Int? = null, val width: Int? = null, val height: Int? = null,
    val frameRate: Float? = null, val hdr: Boolean? = null,
    val hardwareDecodable: Boolean? = null, val audioCodec: String? = null,
    val audioCompatible: Boolean? = null, val ffmpegFallback: Boolean? = null,
    val bitrate: Long? = null, val sizeBytes: Long? = null,
    val runtimeSeconds: Long? = null,
    val languageScore: Int? = null, val languageBand: Int? = null,
    val foreignPrimary: Boolean? = null, val languages: List<String> = emptyList(),
    val cached: Boolean? = null, val owned: Boolean? = null,
    val candidateId: String? = null,
) {
    /**
     * Returns a copy with only candidateId replaced and leaves this instance untouched; passing
     * null clears the id.
     */
    fun withCandidateId(id: String?): CandidateMeta = copy(candidateId = id)
}
