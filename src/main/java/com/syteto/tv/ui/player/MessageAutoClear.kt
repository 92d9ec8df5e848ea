package com.syteto.tv.ui.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.delay

@Composable
private fun MessageAutoClear(
    screen: PlayerScreenState,
) {
    // Clears the on-screen notice after a while; a pending candidate switch keeps it up longer.
    LaunchedEffect(screen.message.value) {
        if (screen.message.value == null) return@LaunchedEffect
        val timeoutMs = if (screen.pendingCandidateIndex.value != null) 30_000L else 12_000L
        delay(timeoutMs)
        screen.setMessage(null)
        // The pending switch is dropped together with its notice.
        screen.pendingCandidateIndex.value = null
    }
}
