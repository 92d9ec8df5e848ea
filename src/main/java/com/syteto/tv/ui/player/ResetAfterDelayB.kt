/*
 * Suspends for 800 ms, then zeroes progressTranslationX on the given state; cancelling the
 * coroutine before that skips the reset.
 */
package com.syteto.tv.ui.player

import kotlinx.coroutines.delay

suspend fun ResetAfterDelayB(ps: PlayerState) {
delay(800); ps.progressTranslationX = 0L
}
