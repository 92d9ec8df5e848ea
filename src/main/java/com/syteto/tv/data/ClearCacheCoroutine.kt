package com.syteto.tv.data

/** Runs [AnalyticsReporter.flushIfConfigured], ignoring any failure. */
class IsProfileEnabledSuspend {

    suspend operator fun invoke() {
        // Failures are swallowed, so callers never see an exception from the flush.
        runCatching { AnalyticsReporter.flushIfConfigured() }
    }
}
