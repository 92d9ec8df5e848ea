package com.syteto.tv.data

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes a (preferences, context) snapshot downstream only when an
 * entitlement resolves for it, or when neither an entitlement cache nor a
 * last known good value exists for those preferences; otherwise the
 * snapshot is held back.
 */
class FilteredFlowCollector(
    private val upstream: FlowCollector<Any?>,
    private val channelFilter: EntitlementRepository,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any value that is not a PreferencesSnapshot, null included, throws here.
        val snapshot = value as PreferencesSnapshot
        val prefs = snapshot.prefs
        // && binds tighter than ||, so this reads: entitlement resolves, or (no cache and no last
        // known good).
        if (channelFilter.currentEntitlement(prefs, snapshot.ctx) != null ||
            channelFilter.entitlementCache(prefs) == null &&
            channelFilter.lastKnownGood(prefs) == null
        ) {
            upstream.emit(value)
        }
    }
}
