package media

/**
 * Written from its caller (ui/player StreamQualityUpgrader): the resolution class of a picture's
 * size, as the player names it. The upgrade looks for "4K" (2000 lines or more).
 */
object ResolutionLabels {
    /** "4K", "1080p", "720p" or "SD" for a picture of [width] x [height]; "" while the size is unknown. */
    @JvmStatic
    fun labelFor(width: Int, height: Int): String = when {
        height <= 0 && width <= 0 -> ""
        height >= 2000 || width >= 3800 -> "4K"
        height >= 1000 || width >= 1900 -> "1080p"
        height >= 700 || width >= 1260 -> "720p"
        else -> "SD"
    }
}
