package com.syteto.tv.ui.player

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Does not suspend or use the scope. Every other state is left unchanged, including
 * AskFactoryFallback when the setting is off.
 */
suspend fun CoroutineScope.resetAskFallback(
    embedState: MutableState<ExternalAppLaunchState>,
    alwaysHandoffFactoryFailure: MutableState<Boolean>,
) {
    // With always-handoff on, a factory failure skips the fallback prompt and goes straight to launching.
    if (embedState.value == ExternalAppLaunchState.AskFactoryFallback && alwaysHandoffFactoryFailure.value) {
        embedState.value = ExternalAppLaunchState.Launching
    }
}
