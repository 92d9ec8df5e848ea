/*
 * Stores the result of loader in stateDelegate; if loader throws, the old value stays.
 */
package com.syteto.tv.ui.components

import androidx.compose.runtime.MutableState

internal suspend fun StateLoadCoroutine(loader: suspend () -> ByoSourceState, stateDelegate: MutableState<ByoSourceState>) {
        stateDelegate.value = loader()
    }
