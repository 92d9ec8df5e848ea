/*
 * Maps the current route to a short screen name stored in ResponseParsers.defaultTab. For detail
 * and player routes it also records the item's title and id as display labels. For live player
 * items, a non-blank title of up to 200 characters is stored as pendingState.
 */
package com.syteto.tv

import com.syteto.tv.data.ResponseParsers

class ScreenTrackingCoroutine(
    private val current: Route
) {
    fun run() {
        val currentScreen = when (current) {
            is PlayerRoute -> "player"
            is Detail -> "detail"
            is BrowseRoute -> "browse"
            Route.LiveTv, Route.Guide -> "live_tv"
            Route.Search -> "search"
            Route.Discover -> "discover"
            Route.Settings -> "settings"
            Route.MultiView -> "other"
            else -> "home"
        }
        // The names above are all non-blank and shorter than 24 characters, so each is stored
        // unchanged.
        if (currentScreen.isNotBlank()) {
            ResponseParsers.defaultTab = currentScreen.take(24)
        }
        when (current) {
            is Detail -> {
                ResponseParsers.setDisplayLabels(current.item.title, current.item.id)
            }
            is PlayerRoute -> {
                ResponseParsers.setDisplayLabels(current.item.title, current.item.id)
                if (current.item.isLive) {
                    current.item.title?.takeIf { it.isNotBlank() }?.let { resumeLabel ->
                        ResponseParsers.pendingState = resumeLabel.take(200)
                    }
                }
            }
            else -> Unit
        }
    }
}
