/*
 * Handles player key events and returns whether each one is consumed. On live playback, a KeyDown
 * of Up, Center or Enter shows the controls, bumps the retryCount value and passes through. Any
 * other key except Back or Escape bumps it on KeyDown and, unless resolving or locked, shows the
 * controls and overlay and is consumed; a KeyUp is consumed only while the overlay is visible.
 */
package com.syteto.tv.ui.player

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import com.syteto.tv.data.PlaybackItem

class PlayerKeyHandler(
    val playerState: PlaybackItem,
    val viewModel: PlayerScreenState,
    val isLocked: Boolean
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        val keyEvent = event.nativeKeyEvent
        val currentItem = playerState
        val state = viewModel
        var handled = false
        // Read once, so each increment sets one more than its intValue at that moment.
        val context = state.retryCount
        // On live playback these keys only reveal the controls and are not consumed.
        if (currentItem.isLive && event.type == KeyEventType.KeyDown) {
            val listOf = arrayOf(Key.DirectionUp, Key.DirectionCenter, Key.Enter).toList()
            val keyCode = Key(keyEvent.keyCode)
            if (listOf.contains(keyCode)) {
                state.setControlsVisible(true)
                state.setRetryCount(context.intValue + 1)
                return handled
            }
        }
        // Back and Escape always fall through and return false.
        if (Key(keyEvent.keyCode) != Key.Back && Key(keyEvent.keyCode) != Key.Escape) {
            val overlayVisible = state.overlayVisible
            if (event.type == KeyEventType.KeyDown) {
                state.setRetryCount(context.intValue + 1)
                if (!state.isResolving() && !isLocked) {
                    state.setControlsVisible(true)
                    overlayVisible.value = true
                    handled = true
                }
            } else if (event.type == KeyEventType.KeyUp && overlayVisible.value) {
                overlayVisible.value = false
                handled = true
            }
        }
        return handled
    }
}
