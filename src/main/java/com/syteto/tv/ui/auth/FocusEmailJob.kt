/*
 * Requests focus for the email field and ignores any thrown exception.
 */
package com.syteto.tv.ui.auth

import androidx.compose.ui.focus.FocusRequester

internal suspend fun focusEmailJob(
    emailFocusRequester: FocusRequester,
) {
    runCatching { emailFocusRequester.requestFocus() }
}
