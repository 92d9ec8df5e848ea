/*
 * Updates a shared seconds clock every 30 seconds.
 */
package com.syteto.tv.ui.epg

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.NowSecsTicker2(nowSecs: MutableLongState) {
    while (true) {
        delay(30_000)  // tick every 30s
        // The first write comes only after the first delay.
        nowSecs.longValue = System.currentTimeMillis() / 1000
    }
}
