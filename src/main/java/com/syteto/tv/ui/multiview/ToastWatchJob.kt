/*
 * Clears the stage error after a delay, but only when a toast shows at call time. Otherwise it
 * does nothing.
 */
package com.syteto.tv.ui.multiview

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal fun CoroutineScope.toastWatchJob(toast: State<String?>, viewModel: MultiViewModel) {
    // Dismiss a shown toast after four seconds.
    if (toast.value != null) {
        launch {
            delay(4000L)
            // This clears whatever error is set by then, even a newer one.
            viewModel._stageError.value = null
        }
    }
}
