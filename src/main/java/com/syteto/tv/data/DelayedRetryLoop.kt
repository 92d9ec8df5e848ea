/*
 * Flushes AnalyticsReporter every 20 seconds, ignoring failures; the loop ends only when delay
 * sees cancellation.
 */
package com.syteto.tv.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend inline fun CoroutineScope.delayedRetryLoop() {
    while (true) {
        delay(20_000)
        try {
            AnalyticsReporter.flushNow()
        } catch (_: Throwable) {
            // best-effort
        }
    }
}
