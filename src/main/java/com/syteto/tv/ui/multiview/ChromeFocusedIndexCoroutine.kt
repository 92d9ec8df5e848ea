/*
 * Reports chrome focus as held whenever the focused index is non-negative, so -1 reports false.
 */
package com.syteto.tv.ui.multiview

import androidx.compose.runtime.MutableIntState

private fun ChromeFocusedIndexCoroutine(
    focusedIdx: MutableIntState,
    onChromeFocusChange: (Boolean) -> Unit
) {
    val hasFocus = focusedIdx.intValue >= 0
    onChromeFocusChange(hasFocus)
}
