/*
 * Turns a remote-control key event into one of three editing callbacks and reports whether the
 * event was consumed. The key code is first reduced to a KeyAction. That action, the isEditing
 * flag and isKeyUp are passed to s.F, and the ImeAction it returns selects the branch.
 */
package com.syteto.tv.ui.livetv

import androidx.work.impl.s
import app.misc.AppUtils
import app.misc.MiscUtils
import app.tv.postplay.KeyCodes
import app.tv.postplay.KeyEventWrapper
import app.tv.postplay.PostPlayOverlays

/**
 * Implements the function type so an instance can be passed directly as a key handler.
 */
class KeyEventHandler(
    val isEditing: Boolean,
    val onOpenIme: () -> Unit,
    val onStopEditing: () -> Unit,
    val onMoveToResults: () -> Unit
) : (KeyEventWrapper) -> Boolean {
    override fun invoke(wrapper: KeyEventWrapper): Boolean {
        val keyEvent = wrapper.keyEvent
        val keyCode = MiscUtils.intToLongHigh(keyEvent.getKeyCode())
        // BACK and ESCAPE both map to BACK. Any key not listed maps to OTHER.
        val action = if (KeyCodes.isSameKey(keyCode, KeyCodes.DPAD_DOWN)) KeyAction.DOWN
            else if (KeyCodes.isSameKey(keyCode, KeyCodes.DPAD_RIGHT)) KeyAction.RIGHT
            else if (KeyCodes.isSameKey(keyCode, KeyCodes.DPAD_CENTER)) KeyAction.CENTER
            else if (KeyCodes.isSameKey(keyCode, KeyCodes.ENTER)) KeyAction.ENTER
            else if (!KeyCodes.isSameKey(keyCode, KeyCodes.BACK) && !KeyCodes.isSameKey(keyCode, KeyCodes.ESCAPE)) KeyAction.OTHER
            else KeyAction.BACK
        // isKeyUp is true only when keyEventType equals 1.
        val isKeyUp = AppUtils.areIntsEqual(PostPlayOverlays.keyEventType(keyEvent), 1)
        return when (s.F(this.isEditing, action, isKeyUp)) {
            ImeAction.OPEN_IME -> {
                this.onOpenIme.invoke()
                return true
            }
            ImeAction.STOP_EDITING -> {
                // When not editing, the event is left unconsumed so another handler can receive
                // it.
                if (!isEditing) {
                    return false
                }
                this.onStopEditing.invoke()
                return true
            }
            ImeAction.MOVE_TO_RESULTS -> {
                // Only key-down moves focus; other event types are still consumed.
                if (!AppUtils.areIntsEqual(PostPlayOverlays.keyEventType(keyEvent), 2)) {
                    return true
                }
                this.onMoveToResults.invoke()
                return true
            }
            ImeAction.PASS -> {
                // PASS leaves the event to other handlers.
                return false
            }
        }
    }
}
