/*
 * Maps key events to one of six behaviours chosen by type. Each behaviour reads the Android
 * KeyEvent from a KeyEventWrapper and matches its key code, after MiscUtils.intToLongHigh, against
 * KeyCodes entries. The returned Boolean says whether the event was consumed: types 0 and 1 pass
 * on the result of action, and the others return fixed values. Every type except 1 calls action
 * with !!, so only type 1 accepts a null action. Each call invokes action at most once.
 */
package com.syteto.tv.ui.components

import android.view.KeyEvent
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import app.tv.postplay.KeyCodes
import app.tv.postplay.KeyEventWrapper
import app.tv.postplay.event
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import app.misc.MiscUtils

class KeyEventHandler(@JvmField val action: Function0<*>?, @JvmField val type: Int) : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        when (type) {
            0 -> {
                val event: KeyEvent = (o as KeyEventWrapper).event
                // Type 0: only a key-down of select reaches action, and the value action returns
                // must be a Boolean for the cast to succeed.
                if (!(androidx.compose.ui.input.key.KeyEvent(event).type == KeyEventType.KeyDown)) {
                    return false
                }
                if (!KeyCodes.matches(MiscUtils.intToLongHigh(event.keyCode), KeyCodes.select)) {
                    return false
                }
                return action!!.invoke() as Boolean
            }
            1 -> {
                val event: KeyEvent = (o as KeyEventWrapper).event
                var handled = false
                if ((androidx.compose.ui.input.key.KeyEvent(event).type == KeyEventType.KeyDown)) {
                    val key = MiscUtils.intToLongHigh(event.keyCode)
                    val isSelect = KeyCodes.matches(key, KeyCodes.select)
                    // Type 1: back is handled only on key-down, and only when the key does not
                    // also match select. A null action or a false result leaves the event
                    // unhandled.
                    if (!isSelect && KeyCodes.matches(key, KeyCodes.back)) {
                        val function0 = action
                        if (function0 != null && function0.invoke() as Boolean) {
                            handled = true
                        }
                    }
                }
                return handled
            }
            2 -> {
                val event: KeyEvent = (o as KeyEventWrapper).event
                // Type 2: any confirm event is consumed, on key-down and key-up alike, but action
                // runs only on key-down.
                if (!KeyCodes.matches(MiscUtils.intToLongHigh(event.keyCode), KeyCodes.confirm)) {
                    return false
                }
                if (androidx.compose.ui.input.key.KeyEvent(event).type == KeyEventType.KeyDown) {
                    action!!.invoke()
                }
                return true
            }
            3 -> {
                val event: KeyEvent = (o as KeyEventWrapper).event
                // Type 3 reacts on key-up rather than key-down, for either the up or the down key.
                if ((androidx.compose.ui.input.key.KeyEvent(event).type == KeyEventType.KeyUp) &&
                    (KeyCodes.matches(MiscUtils.intToLongHigh(event.keyCode), KeyCodes.up) ||
                        KeyCodes.matches(MiscUtils.intToLongHigh(event.keyCode), KeyCodes.down))
                ) {
                    action!!.invoke()
                    return true
                }
                return false
            }
            4 -> {
                val event: KeyEvent = (o as KeyEventWrapper).event
                // Type 4: like type 0, but the result of action is ignored and the event is always
                // reported as consumed.
                if ((androidx.compose.ui.input.key.KeyEvent(event).type == KeyEventType.KeyDown) &&
                    KeyCodes.matches(MiscUtils.intToLongHigh(event.keyCode), KeyCodes.select)
                ) {
                    action!!.invoke()
                    return true
                }
                return false
            }
            else -> {
                val event: KeyEvent = (o as KeyEventWrapper).event
                // Default: action runs on every key-down of any key, yet false is returned so the
                // event keeps going.
                if ((androidx.compose.ui.input.key.KeyEvent(event).type == KeyEventType.KeyDown)) {
                    action!!.invoke()
                }
                return false
            }
        }
    }
}
