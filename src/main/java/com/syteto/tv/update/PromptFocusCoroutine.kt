/*
 * Requests focus on the requester only while phase reads "prompt", swallowing any exception the
 * request throws.
 */
package com.syteto.tv.update

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

fun runPromptFocus(
    phase: MutableState<String>,
    firstFocus: FocusRequester,
) {
    if (phase.value == "prompt") {
        runCatching { firstFocus.requestFocus() }
    }
}
