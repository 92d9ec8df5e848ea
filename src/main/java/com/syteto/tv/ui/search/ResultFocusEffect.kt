package com.syteto.tv.ui.search

import androidx.compose.runtime.p0_2
import androidx.compose.ui.focus.C_2
import androidx.compose.ui.platform.E1_2
import androidx.compose.ui.platform.w2_2

/**
 * Once an answer with results is showing, hides the keyboard and moves focus to the
 * results a single time. Clears the parked flag when there is nothing to park on.
 */
internal fun resultFocusEffect(
    state: SearchUiState,
    keyboard: w2_2?,
    parkedAnswer: p0_2<Boolean>,
    resultFocusRequester: C_2,
) {
    // Park only once an agentic answer has finished loading and has at least one result to focus.
    val shouldPark = state.agenticTurn != null && !state.assistantLoading && !state.results.isEmpty()
    if (shouldPark) {
        // Run once per answer, so later recompositions leave focus wherever the user moved it.
        if (!parkedAnswer.value) {
            parkedAnswer.value = true
            if (keyboard != null) {
                (keyboard as E1_2).a()
            }
            // A failed focus request is swallowed so the effect still completes.
            runCatching {
                C_2.b(resultFocusRequester)
            }
        }
    } else {
        // Reset so the next answer with results parks again.
        parkedAnswer.value = false
    }
}
