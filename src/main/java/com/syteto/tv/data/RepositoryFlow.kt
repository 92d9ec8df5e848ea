package com.syteto.tv.data

import androidx.datastore.preferences.core.Preferences
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

/*
 * The flow stages of [EntitlementRepository]: the auth store's preferences joined with the
 * session, then filtered, mapped to the stored session, or resolved to the cached entitlement.
 */

/**
 * Joins one preferences read with the session it was read under: the token, session epoch and
 * decision counter, taken together under the session lock.
 */
class SessionSignalMerge : suspend (Preferences, Long) -> PreferencesSnapshot {
    override suspend fun invoke(prefs: Preferences, signal: Long): PreferencesSnapshot {
        val ctx = synchronized(AuthSession.lock) {
            AuthContext(AuthSession.accessToken, AuthSession.epoch, AuthSession.requestCounter)
        }
        return PreferencesSnapshot(prefs, ctx)
    }
}

/**
 * One stage over [upstream]'s [PreferencesSnapshot]s. Kind 0 holds back a snapshot whose stored
 * entitlement belongs to another credential ([FilteredFlowCollector]); kind 1 resolves the
 * cached entitlement ([PlaybackProgressCollector]); kind 2 maps a snapshot to the stored session
 * ([EntitlementRepository.sessionSnapshot]).
 */
class RepositoryFlow(
    private val upstream: Flow<Any?>,
    private val repo: EntitlementRepository,
    private val kind: Int,
) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> upstream.collect(FilteredFlowCollector(collector, repo))
            1 -> upstream.collect(
                PlaybackProgressCollector(collector as FlowCollector<ResolvedCache>, repo) as FlowCollector<Any?>,
            )
            else -> upstream.collect { value ->
                collector.emit(repo.sessionSnapshot(value as PreferencesSnapshot))
            }
        }
    }

    /** This stage typed as what it emits, with repeats of an equal value dropped. */
    @Suppress("UNCHECKED_CAST")
    fun <T> distinctAs(): Flow<T> = (this as Flow<T>).distinctUntilChanged()
}

/** The shared revision counter under the name the repository reads it. */
val RequestCounter.latest: AtomicLong get() = counter

/** The shared revision counter under the name the entitlement reader uses. */
val RequestCounter.value: AtomicLong get() = counter
