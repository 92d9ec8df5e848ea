/*
 * Waits 800 ms, then sets the state's progressTranslationX back to zero; if the coroutine is
 * cancelled during the wait, the reset does not happen.
 */
package com.syteto.tv.ui.player

import kotlinx.coroutines.delay

suspend fun ResetAfterDelay(ps: PlayerState) {
    delay(800); ps.progressTranslationX = 0L
}
