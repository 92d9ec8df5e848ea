/*
 * Maps each preferences snapshot to the playback provider sent downstream. It first walks every
 * ownership mode, launching a rewrap or clear job for sessions that need one. It then resolves the
 * current session and emits either a session record or an absent marker carrying the same context.
 * Those jobs run in the resolver's scope and are not awaited, so the emitted value may come before
 * they finish.
 */
package com.syteto.tv.data

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * [FlowCollector] that maps a [PreferencesSnapshot] to a [SnapshotProvider]
 * and launches rewrap / clear side effects for stored sessions.
 */
class ResolvedPreferenceFlow(
    val upstream: FlowCollector<SnapshotProvider>,
    val resolver: EntitlementRepository,
) : FlowCollector<PreferencesSnapshot> {
    override suspend fun emit(value: PreferencesSnapshot) {
        val prefs = value.prefs
        val ctx = value.ctx
        // Side effects: each one is launched only once per mode and title.
        val marked = resolver.launchedEffectKeys
        val effectScope = resolver.effectScope
        for (mode in OwnershipMode.values()) {
            val sessionResult = resolver.find(prefs, mode) ?: continue
            val source = sessionResult.state
            val title = sessionResult.title
            when (source) {
                is SessionStateVariant.RecordLive -> if (source.needsRewrap) {
                    val key = "rewrap:$mode:$title"
                    if (marked.add(key)) effectScope.launch { resolver.rewrapSession(mode, sessionResult, source) }
                }
                SessionStateVariant.ClearCorrupt -> {
                    val key = "clear:$mode:$title"
                    if (marked.add(key)) effectScope.launch { resolver.clearSession(mode, sessionResult) }
                }
                SessionStateVariant.Absent -> { /* nothing to do */ }
            }
        }

        // Resolve and map to provider
        val resolved = resolver.resolve(prefs, ctx)
        val next: SnapshotProvider =
            if (resolved != null) {
                // A resolved session whose getUrl() returns null throws here through the non-null
                // assertion.
                SessionRecord(
                    streamUrl = resolved.getUrl()!!,
                    posterUrl = resolved.posterUrl,
                    isLegacy = resolved.slot == OwnershipMode.Legacy,
                    ctx = ctx,
                )
            } else {
                PlaybackAbsent(ctx)
            }

        upstream.emit(next)
    }
}
