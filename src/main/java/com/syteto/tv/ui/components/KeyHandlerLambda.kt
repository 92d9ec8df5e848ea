package com.syteto.tv.ui.components

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

/**
 * A field's exit key, the kind its one caller (ui/auth AuthSearchLambda, kind 4) builds: Back,
 * on release, runs [onExit] and is consumed; with no [onExit] the key goes on.
 */
class KeyHandlerLambda(val onExit: (() -> Unit)?, val kind: Int) : (Any?) -> Boolean {
    override fun invoke(event: Any?): Boolean {
        event as KeyEvent
        if (onExit == null || event.key != Key.Back) return false
        if (event.type == KeyEventType.KeyUp) onExit.invoke()
        return true
    }
}
