/*
 * Returns focus once open is false and the restore flag is set. After one frame it tries the home
 * target's remembered child, requests the pill instead when needed, and then clears the flag.
 */
package com.syteto.tv.ui.search

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope

/** Restore focus after the overlay closes, falling back to the pill. */
@Suppress("UNUSED_VALUE")
internal class FocusRestoreJob(private val open: Boolean, private val homeFocus: androidx.compose.ui.focus.FocusRequester, private val restoreFocus: MutableState<Boolean>, private val returnToPill: MutableState<Boolean>, private val pillFocus: androidx.compose.ui.focus.FocusRequester) {
        suspend fun invoke(scope: CoroutineScope) {
        if (!open && restoreFocus.value) {
            withFrameNanos {}
            // Because of the short-circuit, restoreFocusedChild is never tried while returnToPill
            // is set.
            if (returnToPill.value || !homeFocus.restoreFocusedChild()) {
                runCatching { pillFocus.requestFocus() }
            }
            restoreFocus.value = false
        }
    }
}
