/*
 * Signs in with the given credentials and reports the outcome through caller-owned Compose state
 * or the onAuthed callback.
 */
package com.syteto.tv.ui.auth

import androidx.compose.runtime.MutableState
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.validateSession
import com.syteto.tv.data.EntitlementRepository
import com.syteto.tv.data.login

internal suspend fun signIn(
    api: ApiClient,
    email: String,
    password: String,
    authStore: EntitlementRepository,
    onAuthed: () -> Unit,
    isLoading: MutableState<Boolean>,
    error: MutableState<String?>,
) {
    val session = api.login(email, password)
    isLoading.value = false
    // A null session means failure; a session that validateSession rejects leaves no error set and
    // skips onAuthed.
    if (session == null) error.value = "Couldn't sign in. Check your email and password."
    else if (validateSession(authStore, session.owner, session.email, session.entitled)) onAuthed()
}
