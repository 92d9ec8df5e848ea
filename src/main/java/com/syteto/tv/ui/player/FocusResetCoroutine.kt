package com.syteto.tv.ui.player

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

/**
 * Keeps the focus target valid: when the focused target is no longer part of
 * [cycle], focus moves to [dismissFocus].
 */
internal suspend fun CoroutineScope.focusResetCoroutine(
    cycle: List<FocusRequester>,
    dismissFocus: FocusRequester,
    focusedTarget: MutableState<FocusRequester?>,
) {
    // A null target is never in cycle, so it is reset as well.
    if (focusedTarget.value !in cycle) {
        focusedTarget.value = dismissFocus
        // requestFocus throws if the requester is not attached. That failure is ignored, and the
        // state already points at dismissFocus.
        runCatching { dismissFocus.requestFocus() }
    }
}
