package com.syteto.tv.ui.player

/** Maps a resolution label such as "1080p" or "4k" to a [VideoQuality]. */
internal object ResolutionParser {
    /**
     * Input is trimmed and lowercased, so " 4K " gives UHD; null or unlisted labels such as "480p"
     * give DEFAULT.
     */
    fun parseResolution(raw: String?): VideoQuality = when (raw?.trim()?.lowercase()) {
        "4k", "uhd", "2160", "2160p" -> VideoQuality.UHD
        "1080", "1080p" -> VideoQuality.FHD
        "720", "720p" -> VideoQuality.HD
        else -> VideoQuality.DEFAULT
    }
}
