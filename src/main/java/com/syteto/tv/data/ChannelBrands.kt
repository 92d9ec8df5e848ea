/*
 * Maps lowercase channel-name keys to Brand values in a fixed, ordered list, and normalizes raw
 * names into the same lowercase, space-separated form the keys use.
 */
package com.syteto.tv.data

object ChannelBrands {
    val channelBrands = listOf(
        "fox news" to Brand(0xFF003366, 0xFFC8102E, "FOX NEWS"),
        "fox sports" to Brand(0xFF003366, 0xFF001A33, "FOX"),
        "nba tv" to Brand(0xFF1D428A, 0xFFC8102E, "NBA TV"),
        "nfl network" to Brand(0xFF013369, 0xFFD50A0A, "NFL"),
        "espn" to Brand(0xFFCC0000, 0xFF8B0000, "ESPN"),
        "msnbc" to Brand(0xFF1A3A6B, 0xFF0B1E3A, "MSNBC"),
        "hbo" to Brand(0xFF1C1C1C, 0xFF4A148C, "HBO"),
        "cnn" to Brand(0xFFCC0000, 0xFF8B0000, "CNN"),
        "tnt" to Brand(0xFF111111, 0xFF3A3A3A, "TNT"),
        "tbs" to Brand(0xFF1A1A1A, 0xFF4A3728, "TBS"),
        "nbc" to Brand(0xFF1A1A6E, 0xFFF7A800, "NBC"),
        "cbs" to Brand(0xFF1C1C1C, 0xFF4A4A4A, "CBS"),
        "abc" to Brand(0xFF111111, 0xFF2A2A2A, "ABC"),
        "fox" to Brand(0xFF003366, 0xFF001A33, "FOX"),
    )

    /**
     * Example: "Fox News!" lowercases to "fox news!", each run of non-alphanumeric characters
     * becomes one space to give "fox news ", and trimming yields "fox news"; non-ASCII letters are
     * stripped the same way.
     */
    fun normalizeChannelName(value: String): String =
        value.lowercase().replace(Regex("[^a-z0-9]+"), " ").trim()

}
