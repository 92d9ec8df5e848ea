/*
 * Handles key events and returns true when an event is consumed. Each key code is sorted into a
 * KeyAction, and the pressed flag, that action and a test on the event go to s.F, whose
 * DpadVerdict picks the branch. pressedState is shared with the caller and carries the held state
 * from one event to the next. PRESS_DOWN sets it and stamps timeState, while RELEASE and one
 * PEEL_RETREAT_OR_GUARD path clear it, calling into hapticHost when a host is given. A check made
 * before the verdict can move focus to focusRequester instead.
 */
package com.syteto.tv.ui.livetv

import android.os.SystemClock
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.E1_2
import androidx.compose.ui.platform.w2_2

class DpadKeyHandler(
    val enabled: Boolean,
    val hapticHost: w2_2?,
    val focusManager: FocusManager,
    val pressedState: MutableState<Boolean>,
    val focusRequester: FocusRequester,
    val timeState: MutableState<Long?>,
    val fallbackRequester: FocusRequester,
) : Function1<G.b_2, Boolean> {

  override fun invoke(event: G.b_2): Boolean {
    val keyEvent = event.a
        val key = X3.l_2.i(keyEvent.keyCode)
        // Maps the key code to a KeyAction: two constants both give BACK, and any unmatched key
        // becomes OTHER.
        val action = when {
            G.a_2.a(key, G.a_2.d) -> KeyAction.DOWN
            G.a_2.a(key, G.a_2.f) -> KeyAction.RIGHT
            G.a_2.a(key, G.a_2.g) -> KeyAction.CENTER
            G.a_2.a(key, G.a_2.j) -> KeyAction.ENTER
            G.a_2.a(key, G.a_2.b) || G.a_2.a(key, G.a_2.k) -> KeyAction.BACK
            else -> KeyAction.OTHER
        }
        val pressed = pressedState
        // This runs before the verdict. While nothing is held and the handler is enabled, a
        // matching event only requests focusRequester and is consumed, and runCatching drops any
        // exception that requestFocus throws.
        if (!pressed.value && enabled &&
            X3.d.t(G.c_2.H(keyEvent), 2) && G.a_2.a(X3.l_2.i(keyEvent.keyCode), G.a_2.c)
        ) {
            runCatching {
                                    focusRequester.requestFocus()
                                }
            return true
        }
        return when (
            androidx.work.impl.s.F(
                pressed.value,
                action,
                X3.d.t(G.c_2.H(keyEvent), 1),
            )
        ) {
            // Starts a hold: sets the shared flag, stores SystemClock.uptimeMillis(), which does
            // not move with wall-clock changes, and calls b() on the host when one is present.
            DpadVerdict.PRESS_DOWN -> {
                                    pressed.value = true
                                    timeState.value = SystemClock.uptimeMillis()
                                    (hapticHost as E1_2?)?.b()
                                    true
                                }
            // Consumes the event only if a hold was active, so a release with nothing held returns
            // false and is left unhandled.
            DpadVerdict.RELEASE -> {
                                    if (pressed.value) {
                                        pressed.value = false
                                        (hapticHost as E1_2?)?.a()
                                        true
                                    } else {
                                        false
                                    }
                                }
            // There are three outcomes and all are consumed: events failing the check are
            // swallowed, the key that maps to RIGHT jumps to fallbackRequester, and any other key
            // ends a hold and moves focus down.
            DpadVerdict.PEEL_RETREAT_OR_GUARD -> {
                                    if (!X3.d.t(G.c_2.H(keyEvent), 2)) {
                                        true
                                    } else if (G.a_2.a(X3.l_2.i(keyEvent.keyCode), G.a_2.f)) {
                                        runCatching {
                                                                fallbackRequester.requestFocus()
                                                            }
                                        true
                                    } else {
                                        if (pressed.value) {
                                            pressed.value = false
                                            (hapticHost as E1_2?)?.a()
                                        }
                                        focusManager.moveFocus(
                                            FocusDirection.Down,
                                        )
                                        true
                                    }
                                }
            // Consumes the DOWN or RIGHT key while held, without changing the flag; otherwise it
            // returns false.
            DpadVerdict.RELEASE_IF_PRESSED -> {
                                if (pressed.value && (
                                        G.a_2.a(X3.l_2.i(keyEvent.keyCode), G.a_2.d) ||
                                            G.a_2.a(X3.l_2.i(keyEvent.keyCode), G.a_2.f)
                                        )
                                ) {
                                    true
                                } else {
                                    false
                                }
                            }
        }
  }
}
