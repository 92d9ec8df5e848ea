package com.syteto.tv.data

/** A candidate release. */
data class SourceOption(
    val infoHash: String,
    val releaseTitle: String,
    val quality: String,
    val isRemux: Boolean,
    val isBluray: Boolean,
    val sizeMb: Double,
    val seeders: Int,
    val cached: Boolean,
    val indexer: String,
    val rankScore: Double,
    val variant: String?,
    val variantLabel: String?,
    val hdr: String?,
    val resolution: String?,
    val languageScore: Int?,
    val foreignPrimary: Boolean?,
    val candidateId: String?,
) {
    /**
     * A stream the service hosts itself (indexer "mira"), which the source list ranks above the
     * other releases of the same language. Only the indexer names a release's origin.
     */
    val isMiraStream: Boolean get() = indexer.equals("mira", ignoreCase = true)
}
