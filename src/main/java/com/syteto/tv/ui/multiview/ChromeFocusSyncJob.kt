/*
 * Passes the current chrome-focused value to the callback once, without observing later changes.
 */
package com.syteto.tv.ui.multiview

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.chromeFocusSyncJob(onChromeFocusChange: (Boolean) -> Unit, chromeFocused: MutableState<Boolean>) {
    onChromeFocusChange(chromeFocused.value)
}
