package com.syteto.tv.data

/*
 * The credential records of [EntitlementRepository]: which slot a token sits in, the record read
 * from a slot, the request a write is made for, and the session a read is made for.
 */

/** The two credential slots of the auth DataStore. */
enum class CredentialKind {
    /** auth_owned_token / auth_owned_email, tagged with process, session and bearer hash. */
    Owned,

    /** auth_token / auth_email, the untagged slot the older AuthStore writes. */
    Legacy,
}

/**
 * One stored credential: the value as stored ([storedToken], possibly wrapped by
 * [AuthTokenCipher]), the plain [bearer] it unwraps to (null when it cannot be read), the e-mail,
 * and for an owned record the process, session and bearer tags it was written with.
 */
data class StoredCredential(
    val kind: CredentialKind,
    val storedToken: String,
    val bearer: String?,
    val email: String?,
    val processTag: String?,
    val sessionTag: Long?,
    val bearerTag: String?,
) {
    /** The bearer under the name the entitlement readers use. */
    val url: String? get() = bearer
}

/**
 * A write request: the bearer it is made for and the session epoch it was issued under. A write
 * lands only while that bearer and epoch are still the session's.
 */
data class AuthRequest(
    val bearer: String?,
    val sessionEpoch: Long,
) {
    /** True while the session still holds this bearer under the same epoch. */
    fun isCurrent(): Boolean = AuthSession.isCurrentOwner(SessionOwner(bearer, sessionEpoch))

    companion object {
        fun of(owner: SessionOwner): AuthRequest = AuthRequest(owner.bearer, owner.sessionEpoch)
    }
}

/** The session a credential is selected for: the bearer it expects (if any) and its epoch. */
data class SessionContext(
    val bearer: String?,
    val sessionId: Long?,
) {
    companion object {
        fun of(ctx: AuthContext): SessionContext = SessionContext(ctx.token, ctx.sessionEpoch)
    }
}

/** An entitlement answer from the server for [bearer], checked at [checkedAtMs]. */
data class EntitlementResult(
    val bearer: String?,
    val entitled: Boolean,
    val checkedAtMs: Long,
)

/**
 * The stored form of [token]: encrypted with [cipher] when the device keystore can do it,
 * otherwise the plain token (the form the legacy slot always had).
 */
internal fun wrapToken(token: String, cipher: AuthTokenCipher): String =
    try {
        if (cipher.isAvailable()) cipher.encrypt(token) else token
    } catch (e: Throwable) {
        token
    }

/** True when [stored] is not in the cipher's "v1:" form. */
@Suppress("UNUSED_PARAMETER")
internal fun isPlainToken(stored: String, cipher: AuthTokenCipher): Boolean = !stored.startsWith("v1:")

/** The plain token of a stored value; null when a wrapped value cannot be decrypted. */
internal fun unwrapToken(stored: String, cipher: AuthTokenCipher): String? =
    if (isPlainToken(stored, cipher)) stored else cipher.decrypt(stored)
