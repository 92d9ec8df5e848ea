/*
 * Keeps per-playback bookkeeping of which candidate indices have been tried and decides what to do
 * next. selectNext takes the lowest untried index, marks the state exhausted when none remain, and
 * in timed mode holds off for 30 seconds after the last switch. recordAttempt stores the chosen
 * index and clears every per-attempt field.
 */
package com.syteto.tv.ui.player

class TrackAttemptState {
    val attemptedIndices = mutableSetOf<Int>()
    var isTimedSelection: Boolean = false
    var currentIndex: Int = -1
    var lastSelectionTime: Long = 0
    var isExhausted: Boolean = false
    var lastFailTime: Long? = null
    var attemptConfirmed: Boolean = false
    var pendingFailureSignal: Long? = null
    var remapNeverStarted: Boolean = false
    var lastEventTime: Long? = null
    var remapNotImplemented: Long? = null
    var remapStartToken: Long? = null
    var remapReadyToken: PlaybackFailure? = null
    var remapReadyTime: Long = 0

    /**
     * Once exhausted, the stored reason is left unchanged.
     */
    fun setReason(reason: PlaybackFailure) {
        if (!isExhausted) {
            remapReadyToken = reason
        }
    }

    fun selectNext(candidateCount: Int, now: Long): PlayerCommand {
        val remaining = (0 until candidateCount).filter { it !in attemptedIndices }

        val next = remaining.firstOrNull()
        val lastFail = lastFailTime
        return when {
            next == null -> {
                isExhausted = true
                ExhaustedDecision
            }
            // Example: last switch at 10_000 and now 35_000 gives 25_000 < 30_000, so SkipDecision
            // is returned and nothing is recorded.
            isTimedSelection && lastFail != null && now - lastFail < 30_000 ->
                SkipDecision
            else -> {
                val wasTimed = isTimedSelection
                // This is set on every switch, so the window above always runs from the latest
                // switch.
                lastFailTime = now
                recordAttempt(next, now, false)
                SwitchRequest(next, wasTimed)
            }
        }
    }

    fun recordAttempt(index: Int, now: Long, markFailTime: Boolean) {
        if (markFailTime && isTimedSelection) {
            lastFailTime = now
        }
        currentIndex = index
        attemptedIndices.add(index)
        lastSelectionTime = now
        attemptConfirmed = false
        pendingFailureSignal = null
        remapNeverStarted = false
        remapReadyToken = null
        remapStartToken = null
        remapNotImplemented = null
        remapReadyTime = now
    }
}
