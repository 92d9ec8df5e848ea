/*
 * Jumps the settings scroll straight to the top, without animation.
 */
package com.syteto.tv.ui.settings

import androidx.compose.foundation.ScrollState

internal suspend fun scrollSettingsToTop(settingsScroll: ScrollState) {
    settingsScroll.scrollTo(0)
}
