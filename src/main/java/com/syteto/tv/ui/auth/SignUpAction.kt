/*
 * Runs one sign-up attempt: it reads the three input states, calls loginIfNeeded and clears busy.
 * It then either sets an error message or passes the returned owner, email and entitlement to
 * validateSession, calling onAuthed only when that returns true.
 */
package com.syteto.tv.ui.auth

import androidx.compose.runtime.MutableState
import com.syteto.tv.data.validateSession
import com.syteto.tv.data.EntitlementRepository
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.loginIfNeeded

// Creates the account, stores the returned session and reports a failed sign-up.
class SignUpAction(
    private val api: ApiClient,
    private val authStore: EntitlementRepository,
    private val onAuthed: () -> Unit,
    private val email: MutableState<String>,
    private val password: MutableState<String>,
    private val code: MutableState<String>,
    private val busy: MutableState<Boolean>,
    private val error: MutableState<String?>,
) {
    suspend operator fun invoke() {
        val e = email.value.trim()
        val p = password.value
        // A blank or whitespace-only code is sent as null; the email is trimmed but the password
        // is passed unchanged.
        val c = code.value.ifBlank { null }
        val s = api.loginIfNeeded(e, p, c)
        busy.value = false
        if (s == null) {
            error.value = "Couldn't create the account. " +
                "That email may already be registered; try Sign in."
        } else if (validateSession(authStore, s.owner, s.email, s.entitled)) {
            onAuthed()
        }
    }
}
