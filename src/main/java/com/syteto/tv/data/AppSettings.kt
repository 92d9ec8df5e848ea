package com.syteto.tv.data

import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/** App configuration and session state. */
object AuthSession {
    // Defaults to English.
    @Volatile var language: String = "en"

    // Guards compound updates of the token, user id and the epochs.
    val lock = Any()

    @Volatile private var tokenOwner: String? = null
    @Volatile var accessToken: String? = null
        /**
         * A new token clears tokenOwner, so a userId set under the old token stops counting as
         * owned, and it advances epoch and revision. Reassigning the same token changes nothing.
         */
        private set(value) {
            synchronized(lock) {
                if (field != value) {
                    field = value
                    tokenOwner = null
                    invalidate()
                } else {
                    field = value
                }
            }
        }

    // Set when the account is to see the legacy Live TV screen instead of the live home; off by default.
    @Volatile var legacyLiveTv: Boolean = false

    @Volatile var deviceName: String? = null
    @Volatile var userId: Int? = null
        set(value) {
            synchronized(lock) {
                // Only replacing one non-null id with a different one is a full invalidation. A
                // first set from null, or rebinding to a new token, only notifies observers.
                val ownershipChanged = field != null && field != value
                val changed = tokenOwner != accessToken || field != value
                field = value
                tokenOwner = if (value != null) accessToken else null
                if (ownershipChanged) invalidate() else if (changed) bumpChanges()
            }
        }
    @Volatile var refreshToken: String? = null
    @Volatile var accountLabel: String? = null
    /** One-slot label cache, keyed by the account label it was stored for. */
    @Volatile var accountLabelCache: Pair<String?, String?>? = null
    @Volatile var premium: Boolean = false
    // Flag carried into the request identity.
    @Volatile var identityFlag: Boolean = false
    @Volatile var pendingCode: String? = null
    // Identifies this process instance.
    val instanceId: String = UUID.randomUUID().toString()
    // Incremented on every settings change so observers can react.
    val changeCounter = MutableStateFlow(0L)
    // Session epoch, advanced on every login/logout/account change.
    @Volatile var epoch = 0L
    /** Persisted snapshot revision; it only ever advances. */
    @Volatile var revision = 0L
    /** Label cache stamped with the revision it was stored for, so a newer revision misses it. */
    @Volatile var revisionLabelCache: Pair<Long, String?>? = null
    /** Monotonic process-local identity for each initiated decision. */
    @Volatile var requestCounter = 0L
    // Epoch at which the stored state was last fully restored.
    @Volatile var lastEpoch: Long = -1L

    /** Atomically capture the current token and epoch. */
    fun currentOwner(): SessionOwner = synchronized(lock) {
        SessionOwner(accessToken, epoch)
    }

    /** Runs [mutation] only while [owner] is still current; returns the (possibly new) owner afterwards. */
    fun ifOwnerCurrent(owner: SessionOwner, mutation: () -> Unit): SessionOwner? = synchronized(lock) {
        // A stale owner returns null without running mutation.
        if (accessToken != owner.token || epoch != owner.epoch) return null
        mutation()
        SessionOwner(accessToken, epoch)
    }

    /** Identity key: the owned server user id, else the JWT subject, else "local" when signed out. */
    fun userKey(): String? {
        synchronized(lock) {
            val currentToken = accessToken ?: return "local"
            // The user id is used only if it is positive and was set while this same token was
            // current.
            val owned = userId?.takeIf { it > 0 }?.takeIf { tokenOwner == currentToken }
            if (owned != null) return "u:$owned"
            val sub = com.syteto.tv.data.ResponseParsers.decodeJwtPayload(currentToken)?.opt("sub")
            // Falls back to a positive JWT "sub". A token with neither gives null rather than
            // "local".
            return parsePositiveLong(sub)?.let { "u:$it" }
        }
    }

    private fun parsePositiveLong(value: Any?): Long? {
        val parsed = when (value) {
            is Int -> value.toLong().takeIf { it > 0L }
            is Long -> value.takeIf { it > 0L }
            is String -> value.takeIf { Regex("[1-9][0-9]{0,18}").matches(it) }
                ?.toLongOrNull()
            else -> null
        }
        return parsed.takeIf { it != null && it > 0L }
    }

    /** Starts a new decision request, invalidating any earlier one. */
    fun beginRequest(): LoginDecision = synchronized(lock) {
        // Bumping the counter makes every earlier decision fail the rid check in commitDecision
        // and the decisionEpoch check in runIfCurrent and isCurrent.
        requestCounter += 1
        LoginDecision(requestCounter, epoch)
    }

    /** Commits a login result only if the decision is still the active one and was not cancelled. */
    fun commitDecision(decision: LoginDecision, coroutine: Job?, serverToken: String, deviceName: String?, premium: Boolean): SessionOwner? = synchronized(lock) {
        // Rejects a cancelled job, a newer request, or an epoch moved by logout or an account
        // change.
        if (coroutine?.isCancelled == true || decision.epoch != requestCounter || decision.sessionEpoch != epoch) return null
        AppSettings.accessToken = serverToken
        if (!deviceName.isNullOrBlank()) AppSettings.deviceName = deviceName
        AppSettings.premium = premium
        // epoch is read after the token assignment, so it includes the bump the setter makes when
        // the token differs.
        SessionOwner(serverToken, epoch)
    }

    /** Runs [write] only while [owner] still matches the token, epoch and request; guard and write are atomic. */
    fun runIfCurrent(owner: AuthContext, write: () -> Unit): Boolean = synchronized(lock) {
        if (owner.token != accessToken || owner.epoch != epoch || owner.decisionEpoch != requestCounter) return false
        write()
        true
    }

    fun isCurrent(c: AuthContext): Boolean = synchronized(lock) {
        c.token == accessToken && c.epoch == epoch && c.decisionEpoch == requestCounter
    }

    fun isPremium(): Boolean = premium

    /** Snapshot of the request identity. */
    fun buildState(): RequestIdentity {
        // The cached label counts only if it was stored for the current accountLabel.
        val cachedLabel = accountLabelCache?.takeIf { it.first == accountLabel }?.second
        return RequestIdentity(userId, accessToken, accountLabel, cachedLabel, identityFlag, language, epoch, revision)
    }

    /** Owner of a selection for the current token; null when signed out. */
    fun createOwner(profileId: String?): SelectionOwner? {
        // A blank token is treated the same as signed out.
        val t = accessToken?.takeIf { it.isNotBlank() } ?: return null
        return SelectionOwner(t, userId, profileId.orEmpty(), epoch, revision, false)
    }

    fun matchesOwnerScope(owner: SelectionOwner): Boolean =
        accessToken == owner.token &&
            userId == owner.userId &&
            epoch == owner.epoch &&
            revision == owner.selectionEpoch &&
            accountLabel == owner.profile

    fun isCurrentOwner(owner: SessionOwner): Boolean = synchronized(lock) {
        accessToken == owner.token && epoch == owner.epoch
    }

    /** Request identity: user key, instance, epochs, whether the state is restored, and the label. */
    fun currentStoreContext(): StoreContext = synchronized(lock) {
        val key = userKey()
        // The label cache counts only for the current revision; otherwise the plain accountLabel
        // is used.
        val label = revisionLabelCache?.takeIf { it.first == revision }?.second ?: accountLabel
        // lastEpoch starts at -1, so the restored flag is false until it is set to the current
        // epoch.
        StoreContext(key, instanceId, epoch, revision, lastEpoch == epoch, label)
    }

    fun setToken(newToken: String?) { accessToken = newToken }

    /** Accepts only positive values that fit in an Int. */
    fun parseUserId(value: Any?): Int? = when (value) {
        is Int -> value.takeIf { it > 0 }
        is Long -> value.takeIf { it in 1..Int.MAX_VALUE.toLong() }?.toInt()
        else -> null
    }

    /** Advances the session epoch and revision, drops the stream session cache and notifies observers. */
    fun invalidate() {
        epoch += 1
        val next = revision + 1
        synchronized(lock) {
            // Advances revision by exactly one.
            revision = maxOf(revision + 1, next)
        }
        // Cleared under the StreamUtils monitor, so cached stream sessions never outlive the
        // session that made them.
        synchronized(StreamUtils) {
            StreamUtils.cachedSession = null
        }
        bumpChanges()
    }

    /** Notifies observers of a change without advancing the epochs. */
    fun bumpChanges() {
        changeCounter.value = changeCounter.value + 1
    }

    /** The server's entitlement for this account, as GET /api/auth/me last reported it. */
    @Volatile var isEntitled: Boolean = false
    var flag: Boolean
        get() = isEntitled
        set(value) { isEntitled = value }

    /** The account's support code from GET /api/auth/me. */
    @Volatile var sessionLabel: String? = null

    val token: String? get() = accessToken
    val isLoggedIn: Boolean get() = !accessToken.isNullOrBlank()

    /** The selected profile's id (the label the identity headers carry). */
    var profileId: String?
        get() = accountLabel
        set(value) { accountLabel = value }

    var kidsMode: Boolean
        get() = identityFlag
        set(value) { identityFlag = value }

    /** The epoch at which the stored state was last fully restored. */
    val lockedSessionEpoch: Long get() = lastEpoch

    fun ownerSnapshot(): SessionOwner = currentOwner()

    /** [userKey] as a property (the preference scopes read it so). */
    val userKey: String? get() = userKey()

    /** No guest identity exists in this version; the scopes fall back past it. */
    val guestKey: String? get() = null

    @JvmName("assignUserId")
    fun setUserId(value: Int?) { userId = value }

    fun updateAccessToken(value: String?) = setToken(value)
}

/** The session object's older name. */
typealias AppSettings = AuthSession

/** The session object under the name the browse, home and search screens use. */
typealias Session = AuthSession
