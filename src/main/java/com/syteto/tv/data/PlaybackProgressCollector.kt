/*
 * Maps each preferences snapshot to a ResolvedCache for the downstream collector. Each result
 * carries the stored progress, the repository's shared revision counter and, when the stored
 * entitlement state qualifies, a cached entitlement.
 */
package com.syteto.tv.data

import kotlinx.coroutines.flow.FlowCollector

class PlaybackProgressCollector(
    private val downstream: FlowCollector<ResolvedCache>,
    private val repository: EntitlementRepository,
) : FlowCollector<PreferencesSnapshot> {
    override suspend fun emit(value: PreferencesSnapshot) {
        val prefs = value.prefs
        val ctx = value.ctx
        val progress = prefs[repository.progressKey] ?: 0L
        // Only ever raises the counter: with the counter at 5 and progress 3, it stays 5.
        repository.revisionCounter.value.accumulateAndGet(progress, ::maxOf)
        val token = ctx.token
        val owner = EntitlementRepository.ownerFor(token)
        // Stays null when ownerFor gives no owner. Without a stored owner, a match falls back to
        // the selected URL equalling the token, and no selection counts as no match.
        val cached = owner?.let { cacheOwner ->
            val entitlementOwnerMatches = prefs[repository.ownerKey]?.let { it == cacheOwner }
                ?: (repository.selectionFor(prefs)?.url == token)
            val checkedAt = prefs[repository.checkedAtKey]
            if ((prefs[repository.healthyKey] ?: false) && entitlementOwnerMatches && checkedAt != null) {
                CachedEntitlement(checkedAt)
            } else {
                null
            }
        }
        downstream.emit(ResolvedCache(cached, ctx, progress, repository.revisionCounter))
    }
}
