package com.syteto.tv.data

import com.google.android.gms.internal.cast.B_2
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/**
 * Owns active source leases per logical pane/player owner.
 *
 * Each lease's token lives in a [B_2] holder: its `b` flag marks the token as released,
 * its `c` field holds the token itself.
 */
class PlaybackLeaseManager(internal val apiClient: ApiClient) {
    /**
     * SupervisorJob keeps one failed release from cancelling the other launched releases.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val idleTimeoutMs = 30_000L

    private val sessions = ConcurrentHashMap<String, ActiveLease>()

    fun bindSession(token: String?, sessionId: String) {
        // A null token means the owner no longer holds a lease.
        if (token == null) {
            releaseSession(sessionId)
            return
        }
        val existing = sessions[sessionId]
        val existingToken = existing?.policy?.let {
            if ((it.b as AtomicBoolean).get()) null else it.c as String?
        }
        // Rebinding the same unreleased token is a no-op, so the lease is not released and
        // rebound.
        if (existingToken == token) return
        existing?.let { releaseSession(sessionId) }
        val policy = B_2(1)
        if (!(policy.b as AtomicBoolean).get()) policy.c = token
        val lease = ActiveLease(policy)
        sessions[sessionId] = lease
        // The heartbeat keeps the lease while it is bound; releaseSession cancels it.
        lease.heartbeatJob = scope.launch { releaseLease(this@PlaybackLeaseManager, lease) }
    }

    /** Sends a heartbeat for [lease] every [idleTimeoutMs] until its token is released or the scope ends. */
    suspend fun awaitRelease(lease: ActiveLease) {
        val job = scope.coroutineContext[Job]
        while (job == null || job.isActive) {
            val policy = lease.policy
            val token = (if ((policy.b as AtomicBoolean).get()) null else policy.c as String?) ?: return
            lease.networkMutex.withLock {
                // Rechecked under the mutex, so a heartbeat never overlaps the release call, which
                // runs under the same mutex.
                if (!(policy.b as AtomicBoolean).get() && policy.c != null) {
                    runCatching { SendLiveHeartbeat(token, apiClient)() }
                }
            }
            try {
                delay(idleTimeoutMs)
            } catch (c: CancellationException) {
                return
            }
        }
    }

    fun releaseSession(sessionId: String) {
        // Removing first means only one of several concurrent callers for this id goes on.
        val runtime = sessions.remove(sessionId) ?: return
        runtime.heartbeatJob?.cancel()
        val policy = runtime.policy
        // getAndSet lets only the first release send the token to the server.
        val token = (if ((policy.b as AtomicBoolean).getAndSet(true)) null else policy.c as String?) ?: return
        scope.launch {
            runtime.networkMutex.withLock {
                SubmitReportAction(apiClient)(token)
            }
        }
    }

    fun releaseSinglePlayer() {
        releaseSession("single-player")
    }

}
