package com.syteto.tv.data

import java.io.IOException

/** The sign-in screen's name for the backend client (ui/auth/AuthScreen is handed the [ApiClient]). */
typealias AuthRepository = ApiClient

/**
 * The sign-in screen's sign-in: [login]; a refused sign-in throws with the message the screen
 * shows. The session is then held by [AuthSession]; [EntitlementRepository.refresh] stores it.
 */
suspend fun ApiClient.signIn(email: String, password: String): LoginSession =
    login(email, password) ?: throw IOException("Couldn't sign in. Check your email and password.")

/** The sign-in screen's reset request: [requestPasswordReset]; a failure throws with the message shown. */
suspend fun ApiClient.sendPasswordReset(email: String) {
    if (!requestPasswordReset(email)) throw IOException("Couldn't send a reset link. Check your email and try again.")
}
