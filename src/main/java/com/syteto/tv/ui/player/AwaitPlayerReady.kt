/*
 * Suspends, polling every 50 ms, until the player state reports ready.
 */
package com.syteto.tv.ui.player

import kotlinx.coroutines.delay

private suspend fun awaitPlayerReady(state: PlayerScreenState) {
        while (!state.playerReady.value) delay(50)
    }
