/*
 * Requests a password reset off the main thread, then reports the result through three
 * caller-owned Compose state holders.
 */
package com.syteto.tv.ui.auth

import androidx.compose.runtime.MutableState
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.requestPasswordReset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun sendResetLink(
    api: ApiClient,
    email: String,
    forgotLoading: MutableState<Boolean>,
    forgotSent: MutableState<Boolean>,
    forgotError: MutableState<String?>,
) {
    val sent = withContext(Dispatchers.IO) { api.requestPasswordReset(email) }
    // Loading ends on either outcome; only one of sent or error is set.
    forgotLoading.value = false
    if (sent) forgotSent.value = true
    else forgotError.value = "Couldn't send a reset link. Check your email and try again."
}
