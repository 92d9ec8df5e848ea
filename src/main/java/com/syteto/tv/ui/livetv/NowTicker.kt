/*
 * Writes wall-clock milliseconds into now each second, first after one second, until cancelled.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.delay

internal suspend fun NowTicker(now: MutableLongState) {
    while (true) {
        delay(1000L)
        now.longValue = System.currentTimeMillis()
    }
}
