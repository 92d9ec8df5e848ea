/*
 * Suspending function object that pauses the calling coroutine for the given milliseconds through
 * delay.
 */
package com.syteto.tv.ui.browse

import kotlinx.coroutines.delay

class PollDelay : suspend (Long) -> Unit {
    override suspend fun invoke(millis: Long) {
        delay(millis)
    }
}
