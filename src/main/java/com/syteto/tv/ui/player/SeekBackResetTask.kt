package com.syteto.tv.ui.player

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * SeekAction's reset after a back tap: 800 ms after the last tap the seek-offset pill clears
 * (ResetAfterDelay). Each tap cancels the previous task and launches a new one.
 */
class SeekBackResetTask(private val state: PlayerState, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ResetAfterDelay(state)
}
