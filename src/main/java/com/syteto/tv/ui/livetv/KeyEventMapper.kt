/*
 * Hands a wrapped key event's code, through MiscUtils.intToLongHigh, to KeyCodes.sameKey with
 * KeyCodes.targetKey and returns whatever it gives.
 */
package com.syteto.tv.ui.livetv

import app.tv.postplay.KeyCodes
import app.tv.postplay.KeyEventWrapper
import app.tv.postplay.event
import app.misc.MiscUtils

internal object KeyEventMapper : (KeyEventWrapper) -> Any? {
    override fun invoke(
        value: KeyEventWrapper,
    ): Any? {
        return KeyCodes.sameKey(MiscUtils.intToLongHigh(value.event.keyCode), KeyCodes.targetKey)
    }
}
