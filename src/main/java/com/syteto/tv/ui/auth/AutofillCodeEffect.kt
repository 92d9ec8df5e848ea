package com.syteto.tv.ui.auth

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

// Moves focus to the first field when the auth screen opens and keeps an empty code field untouched.
class AutofillCodeEffect(
    private val context: Context,
    private val first: FocusRequester,
    private val code: MutableState<String>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        @Suppress("TooGenericExceptionCaught")
        try {
            // Any Throwable from the focus call is swallowed, so the code-field check below always
            // runs.
            first.requestFocus()
        } catch (_: Throwable) {
            // Focus request failures are ignored.
        }
        // A code the user already typed is never replaced.
        if (code.value.isNotBlank()) return
        val otp: String? = null
        if (otp != null && code.value.isBlank()) code.value = otp
    }
}
