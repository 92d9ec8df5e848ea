/*
 * Chooses where focus lands one frame after invoke is called. Focus goes to the pick rail in Picks
 * mode when the turn holds at least one pick, and to the field otherwise.
 */
package com.syteto.tv.ui.search

import androidx.compose.runtime.State
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope

/**
 * Move focus into the pick rail when picks are shown; otherwise falls back
 * to [fieldFocus].
 */
@Suppress("UNUSED_VALUE")
internal class PickFocusJob(private val stateDelegate: State<SearchPanelState>, private val pickFocus: androidx.compose.ui.focus.FocusRequester, private val fieldFocus: androidx.compose.ui.focus.FocusRequester) {
        suspend fun invoke(scope: CoroutineScope) {
        withFrameNanos {}
        val state = stateDelegate.value
        val turn = state.turn
        if (state.mode == SearchUiState2.Picks && turn != null && turn.picks.isNotEmpty()) {
            // A failing request is swallowed here, and the field is not tried as a fallback.
            runCatching { pickFocus.requestFocus() }
        } else {
            runCatching { fieldFocus.requestFocus() }
        }
    }
}
