/*
 * Copies focus into stripFocus only after focus has stayed unchanged for 150 ms. Rapid focus moves
 * therefore write stripFocus once, with the last value.
 */
package com.syteto.tv.ui.epg

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.CoroutineScope

class FocusDebounceEffect(
    private val focus: MutableState<Any?>,
    private val stripFocus: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (
            snapshotFlow { focus.value }
            .debounce(150L)
        ).collect { stripFocus.value = it }
    }
}
