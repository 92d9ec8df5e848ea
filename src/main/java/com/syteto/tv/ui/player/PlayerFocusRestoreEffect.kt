/*
 * Moves focus when visibility, blocking or the settings state changes, comparing against flags
 * kept in a remembered FocusEpoch. Each run picks one action: ENTRY the first time it is visible
 * and unblocked, RESTORE of the controls' last focused child when settings closes after entry,
 * ROOT to the player requester on becoming hidden, otherwise nothing. Any action waits one frame
 * first, and ENTRY then keeps requesting the bottom bar until entryLanded reports true.
 */
package com.syteto.tv.ui.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester

@Composable
private fun PlayerFocusRestoreEffect(
    visible: Boolean,
    blocked: Boolean,
    settingsOpen: Boolean,
    entryLanded: () -> Boolean,
    controlsFocusRequester: FocusRequester,
    bottomBarFocusRequester: FocusRequester,
    playerFocusRequester: FocusRequester,
) {
    // Kept across recompositions, so each run compares against the previous run instead of
    // starting fresh.
    val epoch = remember { FocusEpoch() }
    LaunchedEffect(visible, blocked, settingsOpen, controlsFocusRequester, bottomBarFocusRequester, playerFocusRequester) {
        // Settings was open on the previous run and has just closed.
        val settingsClosed = epoch.wasSettingsOpen && !settingsOpen
        epoch.wasSettingsOpen = settingsOpen
        // Decide which requester, if any, takes focus for this change.
        val action = if (!visible) {
            val wasVisible = epoch.wasVisible
            epoch.wasVisible = false
            epoch.entered = false
            // Focus goes to the player root only on a real visible-to-hidden transition; later
            // hidden runs do nothing.
            if (wasVisible && !blocked && !settingsOpen) FocusAction.ROOT else FocusAction.NONE
        } else {
            if (!epoch.wasVisible) {
                epoch.wasVisible = true
                epoch.entered = false
            }
            if (!blocked && !settingsOpen) {
                if (settingsClosed && epoch.entered) {
                    FocusAction.RESTORE
                } else if (epoch.entered) {
                    FocusAction.NONE
                } else {
                    epoch.entered = true
                    FocusAction.ENTRY
                }
            } else {
                FocusAction.NONE
            }
        }
        if (action == FocusAction.NONE) return@LaunchedEffect
        withFrameNanos { }
        when (action) {
            FocusAction.ENTRY -> Unit
            FocusAction.RESTORE -> {
                runCatching { controlsFocusRequester.restoreFocusedChild() }
                return@LaunchedEffect
            }
            FocusAction.ROOT -> {
                runCatching { playerFocusRequester.requestFocus() }
                return@LaunchedEffect
            }
            else -> return@LaunchedEffect
        }
        // Example: if entryLanded never returns true, the bar is requested 12 times, one frame
        // apart, and then the loop gives up.
        var attempts = 0
        while (attempts < 12) {
            runCatching { bottomBarFocusRequester.requestFocus() }
            withFrameNanos { }
            if (entryLanded()) break
            attempts++
        }
    }
}
