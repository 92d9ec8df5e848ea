package com.syteto.tv.ui.browse

import com.syteto.tv.data.HomeRow

/**
 * Written from its caller in the build, BrowseDeferredAction kind 0 (a rail's View-all tile): the
 * media type ("tv" or "movie") each rail was opened as, recorded under its lock before the click runs.
 */
object BrowseRails2 {
    @JvmField
    val railSurfaces: MutableMap<HomeRow, String> = HashMap()
}
