/*
 * Listens for display changes and, on each change, reads the refresh rate again and passes it to
 * RefreshRateWaiter.finish when the predicate accepts it. The listener keeps no state of its own
 * and forwards finishedFlag untouched.
 */
package com.syteto.tv.ui.player

import android.hardware.display.DisplayManager
import kotlin.jvm.internal.B_2
import kotlin.jvm.internal.x_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.h

// Calls RefreshRateWaiter.finish once the current refresh rate satisfies the predicate.
class DisplayChangeListener(val refreshRateProvider: () -> Float, val matchesPredicate: (Float) -> Boolean, val continuation: h<Boolean?>, val lastRateRef: x_2, val scope: CoroutineScope, val displayManager: DisplayManager, val finishedFlag: B_2) : DisplayManager.DisplayListener {
    override fun onDisplayAdded(displayId: Int) = Unit
    override fun onDisplayRemoved(displayId: Int) = Unit
    /**
     * displayId is not checked, so a change on any display triggers a fresh read of the rate.
     */
    override fun onDisplayChanged(displayId: Int) {
        val rate = refreshRateProvider()
        if (matchesPredicate(rate)) {
            val flag = finishedFlag
            RefreshRateWaiter.finish(continuation, lastRateRef, scope, displayManager, flag, rate)
        }
    }
}
