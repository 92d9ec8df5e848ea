/*
 * Callback that hides the settings panel before passing its argument to a delegate. Kind 0 expects
 * a LiveChannel and any other kind a LiveEventCard.
 */
package com.syteto.tv.ui.player

import com.syteto.tv.data.LiveChannel
import com.syteto.tv.data.LiveEventCard

class ClearAndForward(
    val controller: PlayerScreenState,
    val delegate: (Any?) -> Any?,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Both branches return Unit and drop the delegate's result. A mismatched argument type makes
     * the cast throw ClassCastException.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val channel = arg as LiveChannel
            controller.setSettingsVisible(false)
            delegate(channel)
            Unit
        }
        else -> {
            val event = arg as LiveEventCard
            controller.setSettingsVisible(false)
            delegate(event)
            Unit
        }
    }
}
