/*
 * Runs pending navigation for the current profile, but only when search is available.
 */
package com.syteto.tv

fun refreshProfile(activity: MainActivity) {
    if (activity.isSearchAvailable()) {
        val current = activity.currentProfile()
        if (current != null) {
            applyPendingNavigation(activity, current)
        }
    }
}
