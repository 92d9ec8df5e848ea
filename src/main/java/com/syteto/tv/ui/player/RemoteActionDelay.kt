/*
 * After 800 ms, resets the accumulated remote seek delta to zero.
 */
package com.syteto.tv.ui.player

import kotlinx.coroutines.delay

internal suspend fun PlayerScreenState.remoteActionDelay() {
    delay(800L)
    remoteSeekDeltaMs.value = 0L
}
