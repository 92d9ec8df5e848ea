package com.syteto.tv.ui.online

import androidx.compose.runtime.b_2
import androidx.compose.ui.focus.C_2
import kotlin.coroutines.coroutineContext

// Waits for the next frame so the target is laid out, then requests focus.
suspend fun requestFocusAfterFrame(entry: C_2) {
    // OnlineLambdaRouter(3) only checks that its argument is a Long and returns Unit.
    b_2.t(coroutineContext).y(OnlineLambdaRouter(3))
    C_2.b(entry)
}
