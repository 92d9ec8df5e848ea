package com.syteto.tv.ui.player

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** SeekAction's reset after a forward tap, as [SeekBackResetTask] (ResetAfterDelayB). */
class SeekForwardResetTask(private val state: PlayerState, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ResetAfterDelayB(state)
}
