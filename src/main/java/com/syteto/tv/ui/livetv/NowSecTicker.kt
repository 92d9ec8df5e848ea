/*
 * Sets nowSec to the epoch time in seconds every 30 seconds, first after one wait, until
 * cancelled.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

object NowSecTicker {
    suspend fun tick(nowSec: MutableState<Long>) {
        delay(30000L)
        while (true) {
            val b = LiveTvComposables.Zero
            nowSec.value = System.currentTimeMillis() / 1000L
            delay(30000L)
        }
    }
}
