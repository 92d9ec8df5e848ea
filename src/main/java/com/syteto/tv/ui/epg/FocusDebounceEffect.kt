package com.syteto.tv.ui.epg

import androidx.compose.runtime.p0_2
import com.syteto.tv.StateSetterAction
import kotlinx.coroutines.CoroutineScope

class FocusDebounceEffect(
    private val focus: p0_2,
    private val stripFocus: p0_2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Collects focus changes, with 150L passed to the flow step, into StripFocusCollector for
        // stripFocus.
        kotlinx.coroutines.flow.j_2.h(
            androidx.compose.runtime.b_2.B(StateSetterAction(focus, 10)),
            150L
        ).a(StripFocusCollector(stripFocus, 0))
    }
}
