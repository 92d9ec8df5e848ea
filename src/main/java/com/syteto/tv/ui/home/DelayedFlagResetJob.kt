/*
 * After waiting delayMs, clears loadGuard.scheduled under its lock, then calls cancelLoading.
 */
package com.syteto.tv.ui.home

import kotlinx.coroutines.delay

suspend fun HomeViewModel.delayedFlagResetJob(delayMs: Long) {
    delay(delayMs)
    synchronized(loadGuard) { loadGuard.scheduled = false }
    cancelLoading()
}
