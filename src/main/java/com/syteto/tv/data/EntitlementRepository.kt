package com.syteto.tv.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.security.MessageDigest
import java.util.Collections
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

class EntitlementRepository(activity: Context) {

    val dataStore: DataStore<Preferences> = activity.authDataStore
    val cipherProvider: () -> AuthTokenCipher = { AuthTokenCipher(activity) }

    val authTokenKey = stringPreferencesKey("auth_token")
    val authEmailKey = stringPreferencesKey("auth_email")
    val authOwnedTokenKey = stringPreferencesKey("auth_owned_token")
    val authOwnedEmailKey = stringPreferencesKey("auth_owned_email")
    val lastKnownGoodEntitledKey = booleanPreferencesKey("last_known_good_entitled")
    val lastKnownGoodAtKey = longPreferencesKey("last_known_good_entitled_at_ms")
    val entitlementCheckedAtKey = longPreferencesKey("entitlement_checked_at_ms")
    /**
     * SYNCHRONIZED ensures concurrent first uses share one cipher instance.
     */
    val keyHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { cipherProvider() }
    val cipher: AuthTokenCipher get() = keyHolder.value

    val authTagProcKey = stringPreferencesKey("auth_tag_proc")
    val authTagSessionKey = longPreferencesKey("auth_tag_session")
    val authTagBearerKey = stringPreferencesKey("auth_tag_bearer")

    val entTagProcKey = stringPreferencesKey("ent_tag_proc")
    val entTagSessionKey = longPreferencesKey("ent_tag_session")
    val entTagBearerKey = stringPreferencesKey("ent_tag_bearer")
    val entRevKey = longPreferencesKey("ent_rev")
    val authOwnedEstablishedKey = booleanPreferencesKey("auth_owned_established")

    // Shared per DataStore so every repository instance sees the same latest revision.
    val revisionCounter: RequestCounter = synchronized(RequestCounter.instances) {
        RequestCounter.instances.getOrPut(dataStore) { RequestCounter() } as RequestCounter
    }

    fun bumpRevision(prefs: MutablePreferences) {
        val persisted = prefs[entRevKey] ?: 0L
        // The next revision is one past the larger of the stored value and the shared in-memory
        // latest, so it never goes backwards. For example, stored 4 and latest 7 give 8.
        val next = maxOf(persisted, revisionCounter.latest.get()) + 1L
        prefs[entRevKey] = next
        // This keeps the maximum, so a slower concurrent bump can never lower the shared counter.
        revisionCounter.latest.accumulateAndGet(next) { a, b -> maxOf(a, b) }
    }
    val pendingOps: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())

    /**
     * SupervisorJob keeps one failing child from cancelling the others in this scope.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    val sessionFlow: Flow<SnapshotProvider>
    val entitlementFlow: Flow<ResolvedCache>

    init {
        val combined = combine(dataStore.data, sessionSignal, SessionSignalMerge())
        sessionFlow = RepositoryFlow(RepositoryFlow(combined, this, 0), this, 2).distinctAs()
        entitlementFlow = RepositoryFlow(combined, this, 1).distinctAs()
    }

    val authExpiredClearGenKey = stringPreferencesKey("auth_expired_clear_gen")

    suspend fun clearStoredCredential(kind: CredentialKind, storedToken: String, plainToken: String) {
        try {
            dataStore.edit(ClearCredentialEdit(kind, this, storedToken, plainToken))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Other failures are swallowed, and the pending entry for this kind and stored token
            // is dropped.
            pendingOps.remove("clear:$kind:$storedToken")
        }
    }

    /**
     * Claims the stored credential of [owner] while it still holds the session and [stillOwned]
     * agrees: the credential is cleared from the store and its bearer returned. Null otherwise.
     */
    suspend fun isCurrentOwner(owner: SessionOwner, stillOwned: () -> Boolean): String? {
        if (!AuthSession.isCurrentOwner(owner) || !stillOwned()) return null
        val record = selectCredential(dataStore.data.first(), SessionContext(owner.bearer, owner.sessionEpoch))
        val bearer = record?.bearer ?: return null
        clearStoredCredential(record.kind, record.storedToken, bearer)
        return bearer
    }

    /** Puts back a credential claimed by [isCurrentOwner] when the session was left intact. */
    suspend fun releaseSession(token: String, owner: SessionOwner) {
        saveCredential(token, null, AuthRequest.of(owner))
    }

    fun entitlementKeys(): List<Preferences.Key<*>> = listOf(
        lastKnownGoodEntitledKey,
        lastKnownGoodAtKey,
        entitlementCheckedAtKey,
        entTagProcKey,
        entTagSessionKey,
        entTagBearerKey,
    )

    fun authKeys(): List<Preferences.Key<*>> = listOf(
        authTokenKey,
        authEmailKey,
        authOwnedTokenKey,
        authOwnedEmailKey,
        authTagProcKey,
        authTagBearerKey,
        authTagSessionKey,
        authOwnedEstablishedKey,
    )

    fun removeEntitlement(prefs: MutablePreferences) {
        // Removal also advances the revision, so readers can tell it apart from an unchanged
        // store.
        bumpRevision(prefs)
        prefs.remove(lastKnownGoodEntitledKey)
        prefs.remove(lastKnownGoodAtKey)
        prefs.remove(entitlementCheckedAtKey)
        prefs.remove(entTagProcKey)
        prefs.remove(entTagSessionKey)
        prefs.remove(entTagBearerKey)
    }

    suspend fun rewrapCredential(kind: CredentialKind, storedToken: String, plainToken: String) {
        try {
            val rewrapped = wrapToken(plainToken, cipher)
            // If the wrapped form still reads as plain, the stored value is left unchanged.
            if (isPlainToken(rewrapped, cipher)) {
                return
            }
            val changed = Ref.BooleanRef()
            dataStore.edit(RewrapCredentialEdit(kind, this, storedToken, plainToken, rewrapped, changed))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            pendingOps.remove("rewrap:$kind:$storedToken")
        }
    }

    // With an expected bearer only a matching credential is returned; otherwise a credential
    // tagged with this process must also carry the current session id.
    fun selectCredential(prefs: Preferences, session: SessionContext): StoredCredential? {
        val owned = ownedRecord(prefs)
        val legacy = legacyRecord(prefs)
        val expected = session.bearer
        if (expected != null) {
            owned?.takeIf { it.bearer == expected }?.let { return it }
            if (legacy != null && legacy.bearer == expected) {
                return legacy
            }
            return null
        }
        if (owned == null) {
            return legacy
        }
        // An owned credential tagged by another process is returned without a session check. One
        // from this process needs a matching, non-null session id.
        if (owned.processTag == processTag) {
            val sessionTag = owned.sessionTag
            if (sessionTag == null || sessionTag != session.sessionId) {
                return null
            }
        }
        return owned
    }

    suspend fun reconcileCredential(request: AuthRequest, onChanged: () -> Unit): Any? {
        // A request without a bearer returns null without reading the store.
        val bearer = request.bearer ?: return null
        val maxAttempts = 3
        var attempt = 0
        // Runs at most three attempts and makes a new read each time the edit asks for a retry. If
        // every attempt asks to retry, it returns null.
        while (attempt < maxAttempts) {
            val prefs = dataStore.data.first()
            val record = ownedRecord(prefs)?.takeIf { it.bearer == bearer }
                ?: legacyRecord(prefs)?.takeIf { it.bearer == bearer }
            // A credential is stored, but none for this bearer.
            val conflict = record == null && (ownedRecord(prefs) != null || legacyRecord(prefs) != null)
            // These are the values read outside the edit. They are handed to it so it can judge
            // them against what it sees inside the transaction.
            val snapshot = listOf(
                prefs[authOwnedTokenKey],
                prefs[authTagBearerKey],
                prefs[authTokenKey],
                prefs[authOwnedEstablishedKey],
            )
            val result = Ref.ObjectRef<Any?>()
            val retry = Ref.BooleanRef()
            dataStore.edit(ReconcileCredentialEdit(request, onChanged, this, snapshot, retry, conflict, result))
            if (!retry.element) {
                return result.element
            }
            attempt++
        }
        return null
    }

    fun legacyRecord(prefs: Preferences): StoredCredential? {
        val established = prefs[authOwnedEstablishedKey] == true
        var record: StoredCredential? = null
        // Legacy is ignored once owned has been established, or while any non-empty owned token is
        // stored, even one that ownedRecord rejects.
        if (!established && readRecord(prefs, CredentialKind.Owned) == null) {
            val legacy = readRecord(prefs, CredentialKind.Legacy)
            if (legacy != null && legacy.bearer != null) {
                record = legacy
            }
        }
        return record
    }

    fun ownedRecord(prefs: Preferences): StoredCredential? {
        val record = readRecord(prefs, CredentialKind.Owned)
        if (record != null && record.bearer != null) {
            val tag = sha256Hex(record.bearer)
            // An owned record counts only if its stored bearer tag equals the hash of its own
            // bearer. A mismatched or missing tag hides it entirely.
            if (record.bearerTag == tag) {
                return record
            }
        }
        return null
    }

    fun readRecord(prefs: Preferences, kind: CredentialKind): StoredCredential? {
        // An empty stored token is treated the same as no token.
        val token = prefs[if (kind == CredentialKind.Owned) authOwnedTokenKey else authTokenKey]
            ?.takeIf { it.isNotEmpty() }
            ?: return null
        return if (kind == CredentialKind.Owned) {
            StoredCredential(
                kind,
                token,
                unwrapToken(token, cipher),
                prefs[authOwnedEmailKey],
                prefs[authTagProcKey],
                prefs[authTagSessionKey],
                prefs[authTagBearerKey],
            )
        } else {
            StoredCredential(kind, token, unwrapToken(token, cipher), prefs[authEmailKey], null, null, null)
        }
    }

    suspend fun saveCredential(token: String, email: String?, request: AuthRequest): Boolean {
        // Only the bearer the request carries may be saved. A mismatch returns false and writes
        // nothing.
        if (request.bearer != token) {
            return false
        }
        val wrapped = wrapToken(token, cipher)
        isPlainToken(wrapped, cipher)
        val saved = Ref.BooleanRef()
        dataStore.edit(SaveCredentialEdit(request, saved, this, wrapped, email, token))
        return saved.element
    }

    suspend fun saveEntitlement(entitled: Boolean, request: AuthRequest, checkedAtMs: Long): Boolean {
        // A request without a bearer writes nothing and returns false.
        val bearerTag = sha256Hex(request.bearer) ?: return false
        val written = Ref.BooleanRef()
        dataStore.edit(SaveEntitlementEdit(request, written, this, bearerTag, checkedAtMs, entitled))
        return written.element
    }

    suspend fun applyEntitlementResult(result: EntitlementResult, request: AuthRequest): Boolean {
        val bearer = result.bearer ?: return false
        val applied = Ref.BooleanRef()
        dataStore.edit(ApplyEntitlementEdit(this, bearer, request, applied, result))
        return applied.element
    }

    /** This process's tag on the credentials and entitlements it writes. */
    val processTag: String get() = AuthSession.instanceId

    /** Ticks whenever the session's token or epochs change, so the stored session is re-read. */
    val sessionSignal: Flow<Long> get() = AuthSession.changeCounter

    /**
     * The stored session as the start-up sees it: a [SessionRecord] (token, e-mail, auth context)
     * when a credential is stored for the current session, else [PlaybackAbsent] with the context.
     */
    val ownedState: Flow<SnapshotProvider> get() = sessionFlow

    /** The cached entitlement for the current session's credential, with the store revision. */
    val resolvedCache: Flow<ResolvedCache> get() = entitlementFlow

    // The keys the entitlement reader resolves the cache from.
    val progressKey: Preferences.Key<Long> get() = entRevKey
    val ownerKey: Preferences.Key<String> get() = entTagBearerKey
    val checkedAtKey: Preferences.Key<Long> get() = lastKnownGoodAtKey
    val healthyKey: Preferences.Key<Boolean> get() = lastKnownGoodEntitledKey

    /** The credential in use: the owned one, else the legacy one. */
    fun selectionFor(prefs: Preferences): StoredCredential? = ownedRecord(prefs) ?: legacyRecord(prefs)

    /** The bearer-hash tag of the stored entitlement, or null when none is stored. */
    fun entitlementCache(prefs: Preferences): String? = prefs[entTagBearerKey]

    /** The last known entitlement flag, or null when none is stored. */
    fun lastKnownGood(prefs: Preferences): Boolean? = prefs[lastKnownGoodEntitledKey]

    /**
     * The stored entitlement flag when it belongs to the credential selected for [ctx]; false when
     * no credential is selected (there is no entitlement to wait for); null while the stored
     * entitlement is another bearer's.
     */
    fun currentEntitlement(prefs: Preferences, ctx: AuthContext): Boolean? {
        val credential = selectCredential(prefs, SessionContext.of(ctx)) ?: return false
        val tag = sha256Hex(credential.bearer) ?: return null
        if (prefs[entTagBearerKey] != tag) {
            return null
        }
        return prefs[lastKnownGoodEntitledKey] ?: false
    }

    /**
     * Maps one store read to the session it holds. A plain stored token is re-stored in the
     * cipher's form once per process, when the keystore can do it.
     */
    fun sessionSnapshot(snapshot: PreferencesSnapshot): SnapshotProvider {
        val credential = selectCredential(snapshot.prefs, SessionContext.of(snapshot.ctx))
        val bearer = credential?.bearer ?: return PlaybackAbsent(snapshot.ctx)
        if (isPlainToken(credential.storedToken, cipher) &&
            pendingOps.add("rewrap:${credential.kind}:${credential.storedToken}")
        ) {
            scope.launch {
                if (cipher.isAvailable()) {
                    rewrapCredential(credential.kind, credential.storedToken, bearer)
                }
            }
        }
        return SessionRecord(bearer, credential.email, credential.kind == CredentialKind.Legacy, snapshot.ctx)
    }

    /** Writes the entitlement fields for the bearer tagged [bearerTag] and advances the revision. */
    fun putEntitlement(
        prefs: MutablePreferences,
        bearerTag: String,
        sessionEpoch: Long,
        entitled: Boolean,
        checkedAtMs: Long,
    ) {
        bumpRevision(prefs)
        prefs[entitlementCheckedAtKey] = checkedAtMs
        prefs[entTagProcKey] = processTag
        prefs[entTagSessionKey] = sessionEpoch
        prefs[entTagBearerKey] = bearerTag
        prefs[lastKnownGoodEntitledKey] = entitled
        if (entitled) {
            prefs[lastKnownGoodAtKey] = checkedAtMs
        } else {
            prefs.remove(lastKnownGoodAtKey)
        }
    }

    /**
     * After sign-in: stores [token] (and the account e-mail, [fallbackUrl]) for [owner]. False
     * when the owner does not carry this token or is no longer the session's.
     */
    suspend fun checkToken(token: String, fallbackUrl: String?, owner: SessionOwner): Boolean =
        saveCredential(token, fallbackUrl, AuthRequest.of(owner))

    /** After sign-in: stores the entitlement [force] checked at [nowMs] for [owner]'s bearer. */
    suspend fun refreshEntitlements(force: Boolean, owner: SessionOwner, nowMs: Long): Boolean =
        saveEntitlement(force, AuthRequest.of(owner), nowMs)

    companion object {
        // Hex of the SHA-256 digest, cut to 32 characters.
        @JvmStatic
        fun sha256Hex(value: String?): String? {
            if (value == null) {
                return null
            }
            val digest = MessageDigest.getInstance("SHA-256").digest(value.toByteArray(Charsets.UTF_8))
            // Each byte becomes two lowercase hex digits, so the 32-byte digest gives 64
            // characters, and take(32) keeps only the first 16 bytes. A null value returns null,
            // which callers treat as "no tag".
            return digest.joinToString("") { "%02x".format(it) }.take(32)
        }

        /** The entitlement owner tag of [token]: its bearer hash. */
        @JvmStatic
        fun ownerFor(token: String?): String? = sha256Hex(token)
    }
}
