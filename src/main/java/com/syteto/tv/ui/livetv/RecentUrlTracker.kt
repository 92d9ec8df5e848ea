package com.syteto.tv.ui.livetv

/** Adds a URL to the shared URL set, clearing the set once it holds 512 entries. */
internal class RecentUrlTracker(
    private val url: String,
) {
    fun track() {
        with(SharedChannelSets.recentChannels) {
            // Clearing before adding keeps the set at 512 entries at most.
            if (size >= 512) clear()
            add(url)
        }
    }
}
