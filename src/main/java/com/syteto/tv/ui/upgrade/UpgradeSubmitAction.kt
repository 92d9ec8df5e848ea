/*
 * Sends the current code to onSubmit, stores the returned result, then clears busy; if onSubmit
 * throws, busy stays true and result is unchanged.
 */
package com.syteto.tv.ui.upgrade

import androidx.compose.runtime.MutableState
import billing.CreatorCodeResult

internal class UpgradeSubmitAction(
    private val onSubmit: suspend (String) -> CreatorCodeResult,
    private val code: MutableState<String>,
    private val result: MutableState<CreatorCodeResult?>,
    private val busy: MutableState<Boolean>,
) {
    suspend fun submit() {
        result.value = onSubmit.invoke(code.value)
        busy.value = false
    }
}
