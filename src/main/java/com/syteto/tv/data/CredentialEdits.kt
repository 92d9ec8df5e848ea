package com.syteto.tv.data

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.jvm.internal.Ref

/*
 * The DataStore edits of [EntitlementRepository]. Each runs inside one edit transaction, checks
 * what it sees there, writes, and reports through the Ref it was given.
 */

/**
 * Stores [token] (in its [wrapped] form) as the owned credential, tagged with this process, the
 * request's session epoch and the hash of the bearer. Nothing is written when the request is no
 * longer the session's. An entitlement stored for another bearer is dropped with it.
 */
class SaveCredentialEdit(
    private val request: AuthRequest,
    private val saved: Ref.BooleanRef,
    private val repo: EntitlementRepository,
    private val wrapped: String,
    private val email: String?,
    private val token: String,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        if (!request.isCurrent()) {
            return
        }
        val tag = EntitlementRepository.sha256Hex(token) ?: return
        val entitlementTag = prefs[repo.entTagBearerKey]
        if (entitlementTag != null && entitlementTag != tag) {
            repo.removeEntitlement(prefs)
        }
        prefs[repo.authOwnedTokenKey] = wrapped
        if (email != null) {
            prefs[repo.authOwnedEmailKey] = email
        } else {
            prefs.remove(repo.authOwnedEmailKey)
        }
        prefs[repo.authTagProcKey] = repo.processTag
        prefs[repo.authTagSessionKey] = request.sessionEpoch
        prefs[repo.authTagBearerKey] = tag
        prefs[repo.authOwnedEstablishedKey] = true
        saved.element = true
    }
}

/**
 * Stores the entitlement checked at [checkedAtMs] for the bearer whose hash is [bearerTag], while
 * the request is still the session's.
 */
class SaveEntitlementEdit(
    private val request: AuthRequest,
    private val written: Ref.BooleanRef,
    private val repo: EntitlementRepository,
    private val bearerTag: String,
    private val checkedAtMs: Long,
    private val entitled: Boolean,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        if (!request.isCurrent()) {
            return
        }
        repo.putEntitlement(prefs, bearerTag, request.sessionEpoch, entitled, checkedAtMs)
        written.element = true
    }
}

/**
 * Applies a server [result] for [bearer], but only while the stored credential is still that
 * bearer's and the request is still the session's.
 */
class ApplyEntitlementEdit(
    private val repo: EntitlementRepository,
    private val bearer: String,
    private val request: AuthRequest,
    private val applied: Ref.BooleanRef,
    private val result: EntitlementResult,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        if (!request.isCurrent() || repo.selectionFor(prefs)?.bearer != bearer) {
            return
        }
        val tag = EntitlementRepository.sha256Hex(bearer) ?: return
        repo.putEntitlement(prefs, tag, request.sessionEpoch, result.entitled, result.checkedAtMs)
        applied.element = true
    }
}

/**
 * Removes the [kind] credential if it is still [storedToken], with the entitlement of its
 * bearer. The pending entry for it is dropped either way.
 */
class ClearCredentialEdit(
    private val kind: CredentialKind,
    private val repo: EntitlementRepository,
    private val storedToken: String,
    private val plainToken: String,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        val tokenKey = if (kind == CredentialKind.Owned) repo.authOwnedTokenKey else repo.authTokenKey
        if (prefs[tokenKey] == storedToken) {
            prefs.remove(tokenKey)
            if (kind == CredentialKind.Owned) {
                prefs.remove(repo.authOwnedEmailKey)
                prefs.remove(repo.authTagProcKey)
                prefs.remove(repo.authTagSessionKey)
                prefs.remove(repo.authTagBearerKey)
            } else {
                prefs.remove(repo.authEmailKey)
            }
            if (prefs[repo.entTagBearerKey] == EntitlementRepository.sha256Hex(plainToken)) {
                repo.removeEntitlement(prefs)
            }
        }
        repo.pendingOps.remove("clear:$kind:$storedToken")
    }
}

/** Replaces the [kind] credential with its [rewrapped] form if it is still [storedToken]. */
class RewrapCredentialEdit(
    private val kind: CredentialKind,
    private val repo: EntitlementRepository,
    private val storedToken: String,
    private val plainToken: String,
    private val rewrapped: String,
    private val changed: Ref.BooleanRef,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        val tokenKey = if (kind == CredentialKind.Owned) repo.authOwnedTokenKey else repo.authTokenKey
        // The plain token must still read back from what is stored, so a credential replaced in
        // the meantime is left alone.
        if (prefs[tokenKey] == storedToken && unwrapToken(storedToken, repo.cipher) == plainToken) {
            prefs[tokenKey] = rewrapped
            changed.element = true
        }
        repo.pendingOps.remove("rewrap:$kind:$storedToken")
    }
}

/**
 * Claims the credential of the request's bearer for this process and session: an owned record is
 * re-tagged, a legacy one is moved into the owned slot. [snapshot] is what was read before the
 * edit; when the store changed since, [retry] is set and nothing is written. With a [conflict]
 * (another bearer's credential is stored) nothing is written and the result is null.
 */
class ReconcileCredentialEdit(
    private val request: AuthRequest,
    private val onChanged: () -> Unit,
    private val repo: EntitlementRepository,
    private val snapshot: List<Any?>,
    private val retry: Ref.BooleanRef,
    private val conflict: Boolean,
    private val result: Ref.ObjectRef<Any?>,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        val now = listOf(
            prefs[repo.authOwnedTokenKey],
            prefs[repo.authTagBearerKey],
            prefs[repo.authTokenKey],
            prefs[repo.authOwnedEstablishedKey],
        )
        if (now != snapshot) {
            retry.element = true
            return
        }
        result.element = null
        val bearer = request.bearer
        if (conflict || bearer == null || !request.isCurrent()) {
            return
        }
        val record = repo.ownedRecord(prefs)?.takeIf { it.bearer == bearer }
            ?: repo.legacyRecord(prefs)?.takeIf { it.bearer == bearer }
            ?: return
        if (record.kind == CredentialKind.Legacy) {
            prefs[repo.authOwnedTokenKey] = wrapToken(bearer, repo.cipher)
            record.email?.let { prefs[repo.authOwnedEmailKey] = it }
        }
        prefs[repo.authTagProcKey] = repo.processTag
        prefs[repo.authTagSessionKey] = request.sessionEpoch
        prefs[repo.authTagBearerKey] = EntitlementRepository.sha256Hex(bearer)!!
        prefs[repo.authOwnedEstablishedKey] = true
        onChanged()
        result.element = record
    }
}
