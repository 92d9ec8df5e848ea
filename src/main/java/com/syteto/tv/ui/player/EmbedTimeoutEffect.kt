package com.syteto.tv.ui.player

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * After 4s, hides the overlay if the embed launch is still [ExternalAppLaunchState.Attempting].
 */
internal suspend fun EmbedTimeoutEffect(embedState: MutableState<ExternalAppLaunchState>, overlayVisible: MutableState<Boolean>) {
    delay(4000)
    // Only a launch still in Attempting after 4s hides the overlay; any other state leaves it as
    // it is.
    if (embedState.value == ExternalAppLaunchState.Attempting) {
        overlayVisible.value = false
    }
}
