package com.syteto.tv.ui.browse

import kotlinx.coroutines.delay

/** Suspends for the given number of milliseconds. */
internal class DelayAction {
    suspend operator fun invoke(millis: Long) {
        // delay is cancellable and returns at once for zero or negative millis.
        delay(millis)
    }
}
