package com.syteto.tv.data

/** The sign-in screen's name for the entitlement store (ui/auth/AuthScreen is handed the [EntitlementRepository]). */
typealias EntitlementsRepository = EntitlementRepository

/**
 * After the sign-in screen's sign-in: stores the session [AuthSession] now holds (its token, the
 * account e-mail and the entitlement the sign-in reported) with [validateSession], as the tree's
 * sign-in stores a [LoginSession]. False when signed out, or when the session changed meanwhile.
 */
suspend fun EntitlementRepository.refresh(): Boolean =
    validateSession(this, AuthSession.currentOwner(), AuthSession.deviceName, AuthSession.premium)
