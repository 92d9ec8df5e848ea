package com.syteto.tv.ui.profiles

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Verifies the submitted PIN, then clears the entry; a wrong or failed check bumps the error counter. */
internal fun CoroutineScope.verifyAndKeepOrReset(
    submitted: String,
    onPinEntered: suspend (String) -> Boolean,
    checking: MutableState<Boolean>,
    pin: MutableState<String>,
    wrong: MutableState<Boolean>,
    errorSerial: MutableIntState,
) {
    launch {
        // An exception from onPinEntered counts the same as a rejected PIN.
        val ok = runCatching { onPinEntered(submitted) }.getOrDefault(false)
        checking.value = false
        // The entry is cleared on success and on failure alike.
        pin.value = ""
        wrong.value = !ok
        // The counter gives each failure a new value, even when wrong was already true.
        if (!ok) errorSerial.intValue += 1
    }
}
