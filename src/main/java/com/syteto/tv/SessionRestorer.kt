package com.syteto.tv

import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.AuthSession
import com.syteto.tv.data.EntitlementRepository
import com.syteto.tv.data.SnapshotProvider
import com.syteto.tv.data.PlaybackAbsent
import com.syteto.tv.data.ProfileRepository
import com.syteto.tv.data.ResolvedCache
import com.syteto.tv.data.SessionOwner
import com.syteto.tv.data.SessionRecord
import com.syteto.tv.data.clientLog
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import androidx.lifecycle.lifecycleScope
import java.util.concurrent.CancellationException

// Restores the app state for each session emitted by the auth store, then starts the cache restore
// and the startup sync in the activity's lifecycle scope.
class SessionRestorer(
    val activity: MainActivity,
    val authStore: EntitlementRepository,
    val api: ApiClient,
    val store: ProfileRepository,
) : FlowCollector<SnapshotProvider> {
    override suspend fun emit(restoredId: SnapshotProvider) { restoreSession(restoredId) }

    /**
     * Any value other than a SessionRecord or PlaybackAbsent is ignored.
     */
    suspend fun restoreSession(restoredId: SnapshotProvider) {
        when (restoredId) {
            is SessionRecord -> {
                // While a search is active the restore is only flagged for later.
                if (activity.isSearchAvailable()) {
                    activity.restoreDeferred.value = true
                    return
                }
                val ctx = restoredId.ctx
                // Claims the session only if the context still matches the current auth state and no
                // other token has been set in the meantime.
                val sess = synchronized(AuthSession.lock) {
                    val ownerCurrent = ctx.token == AuthSession.accessToken &&
                        ctx.epoch == AuthSession.epoch &&
                        ctx.decisionEpoch == AuthSession.requestCounter
                    // A token already equal to this record's token does not supersede it; only a
                    // different non-null one does.
                    val nowSuperseded = AuthSession.accessToken != null &&
                        AuthSession.accessToken != restoredId.token
                    if (ownerCurrent && !nowSuperseded) {
                        // Reaching here, the token is either unset or already this record's token.
                        if (AuthSession.accessToken == null) {
                            AuthSession.setToken(restoredId.token)
                        }
                        // The owner snapshot taken under the lock is what the later check compares
                        // against.
                        SessionOwner(AuthSession.accessToken, AuthSession.epoch)
                    } else null
                } ?: return
                // A failed read of the cached state restores without it; cancellation still propagates.
                val cached = try {
                    authStore.resolvedCache.first()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    null
                }
                // Set only inside applyRestored, so it stays false unless the restore ran and the
                // restored token differs.
                var tokenChanged = false
                val applyRestored = { cache: ResolvedCache?, owner: SessionOwner ->
                    tokenChanged = activity.lastRestoredSession() != owner.token
                    activity.setResolvedState(cache)
                    activity.setRestoredSession(owner.token)
                }
                val restore = { applyRestored(cached, sess) }
                // The state is applied only while the claimed session is still the current one.
                val restored = synchronized(AuthSession.lock) {
                    // The cache read above suspends, so the token or epoch may have changed since
                    // the claim.
                    if (AuthSession.accessToken == sess.token && AuthSession.epoch == sess.epoch) {
                        restore()
                        true
                    } else {
                        false
                    }
                }
                // A lost claim skips the log and both launches.
                if (!restored) return
                clientLog("session_restored")
                // Both launches run independently, with no ordering between the cache restore and
                // the startup sync.
                activity.lifecycleScope.launch {
                    restoreCache(activity, api, authStore, tokenChanged)
                }
                MainLaunchAction(activity, activity.lifecycleScope, api, store, 1).invoke()
            }
            // Only a context dispatched without a token clears the restored state.
            is PlaybackAbsent -> {
                val ctx = restoredId.ctx
                if (ctx.token != null) return
                val clearResolved = { activity.clearResolvedState() }
                AuthSession.runIfCurrent(ctx) { clearResolved() }
            }
        }
    }
}
