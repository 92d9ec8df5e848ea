/*
 * Describes one playable source and supplies a comparator that sorts sources by tier, then by
 * quality.
 */
package com.syteto.tv.data

data class PlaybackSource(
    val tier: SourceTier,
    val quality: String,
    val audio: String,
    val sizeLabel: String?,
    val sourceLabel: SourceLabel,
    val url: String,
) {
    companion object {
        /**
         * Earlier entries rank higher, and matching is exact, so a value such as "1080P" gets
         * index 6 and sorts after "SD".
         */
        private val QUALITY_ORDER = listOf("4K HDR", "4K", "2160p", "1080p", "720p", "SD")
        /**
         * Stream sorts before Download; any other tier would get index 2 and sort after both.
         */
        private val TIER_ORDER = listOf(SourceTier.Stream, SourceTier.Download)

        // Orders by tier first, then by quality; values not in the lists sort last.
        val RankByQuality = compareBy<PlaybackSource> { source ->
            TIER_ORDER.indexOf(source.tier).takeIf { it >= 0 } ?: TIER_ORDER.size
        }.thenBy { source ->
            QUALITY_ORDER.indexOf(source.quality).takeIf { it >= 0 } ?: QUALITY_ORDER.size
        }
    }
}
