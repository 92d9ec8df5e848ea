package com.syteto.tv.ui.multiview

import androidx.compose.runtime.p0_2
import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.chromeFocusSyncJob(onChromeFocusChange: (Boolean) -> Unit, chromeFocused: p0_2<Boolean>) {
    // Forwards the current value once; later changes are not observed here.
    onChromeFocusChange(chromeFocused.value)
}
