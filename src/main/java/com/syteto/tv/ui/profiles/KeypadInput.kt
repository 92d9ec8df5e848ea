package com.syteto.tv.ui.profiles

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * PinEntryContent's typeDigit in the compiled form its keypad handler calls (ui/livetv
 * TvActionHandler's keypadKeyClickAction, with the card's captures before the key): appends the
 * key's digit, and the fourth starts the check ([onPinEntered], the suspend check compiled).
 */
fun handleKeypadInput(
    scope: CoroutineScope,
    checking: MutableState<Boolean>,
    pin: MutableState<String>,
    wrong: MutableState<Boolean>,
    onPinEntered: Function2<*, *, *>,
    errorSerial: MutableIntState,
    key: String,
) {
    if (checking.value || pin.value.length >= 4) return
    wrong.value = false
    pin.value += key
    if (pin.value.length == 4) {
        checking.value = true
        @Suppress("UNCHECKED_CAST")
        scope.verifyAndKeepOrReset(pin.value, onPinEntered as suspend (String) -> Boolean, checking, pin, wrong, errorSerial)
    }
}
