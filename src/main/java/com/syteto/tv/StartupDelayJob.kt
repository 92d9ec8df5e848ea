package com.syteto.tv

import com.syteto.tv.data.ClientLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Flushes [ClientLogger], waiting at most three seconds.
 */
class StartupDelayJob {

    suspend operator fun invoke(scope: CoroutineScope) {
        // If the flush takes longer, it is cancelled and null is returned. No exception is raised.
        withTimeoutOrNull(3_000L) {
            ClientLogger.flushNow()
        }
    }
}
