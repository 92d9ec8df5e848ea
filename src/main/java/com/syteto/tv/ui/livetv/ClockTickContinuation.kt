/*
 * Unless nowMs is given, writes the wall-clock time into now every second until the calling
 * coroutine is cancelled.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

public suspend fun ClockTickContinuation(nowMs: Long?, now: MutableState<Long>) {
  if (nowMs != null) return
  while (true) {
                now.value = System.currentTimeMillis()
                delay(1_000L)
            }
}
