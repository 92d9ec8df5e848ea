package com.syteto.tv.ui.online

import androidx.compose.runtime.ExperimentalComposeApi
import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.ui.focus.FocusRequester
import kotlin.coroutines.coroutineContext

// Waits for the next frame so the target is laid out, then requests focus.
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalComposeApi::class)
suspend fun requestFocusAfterFrame(entry: FocusRequester) {
    // OnlineLambdaRouter(3) only checks that its argument is a Long and returns Unit.
    coroutineContext.monotonicFrameClock.withFrameNanos(OnlineLambdaRouter(3) as (Long) -> Unit)
    entry.requestFocus()
}
