/*
 * Sets nowSecs to the current Unix time in whole seconds at once, then again every 30 seconds
 * until cancelled.
 */
package com.syteto.tv.ui.epg

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.delay

internal class NowSecsTicker(
    private val nowSecs: MutableLongState
) {
    suspend fun tick() {
        while (true) {
            nowSecs.longValue = System.currentTimeMillis() / 1000
            delay(30_000)
        }
    }
}
