package com.syteto.tv.ui.livetv

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Marks the load as slow after 8 s and gives up 7 s later.
internal class LiveTvLoadingTimeout(
    private val waited: MutableState<Boolean>,
    private val gaveUp: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both flags are reset first so each run starts as not slow. gaveUp turns true 15 s after
        // the start.
        waited.value = false
        gaveUp.value = false
        delay(8000L)
        waited.value = true
        delay(7000L)
        gaveUp.value = true
    }
}
