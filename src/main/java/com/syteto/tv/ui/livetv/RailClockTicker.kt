/*
 * Updates railClock with wall-clock milliseconds every second, starting after one second, until
 * cancelled.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun RailClockTicker(railClock: MutableState<Long>) {
    while (true) {
        delay(1000L)
        railClock.value = System.currentTimeMillis()
    }
}
