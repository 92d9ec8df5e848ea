/*
 * Routes one input value into two shared Compose states, with [kind] picking the handler. Most
 * kinds store the value in fieldState and reset errorState. Kinds 3 and 5 pass both states to a
 * page-load error handler and return its result, while every other kind returns Unit. Each branch
 * casts p1 to the type it expects, so a value of another type throws ClassCastException.
 */
package com.syteto.tv.ui.auth

import android.os.SystemClock

import androidx.compose.runtime.MutableState

import com.syteto.tv.ui.discover.LoadPageEffect
import com.syteto.tv.ui.discover.NextPageEffect
import com.syteto.tv.ui.discover.setFlag
import com.syteto.tv.ui.discover.setToggle

// Input and error callbacks of the auth and discover fields; [kind] selects
// the one that runs.
class AuthInputCallback(
    val fieldState: MutableState<Any?>,
    val errorState: MutableState<Any?>,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> { fieldState.value = (p1 as androidx.compose.ui.text.input.TextFieldValue); errorState.value = null }
            1 -> { fieldState.value = (p1 as androidx.compose.ui.text.input.TextFieldValue); errorState.value = null }
            2 -> { fieldState.value = (p1 as androidx.compose.ui.text.input.TextFieldValue); errorState.value = null }
            // The handler's own return value goes back to the caller here instead of Unit.
            3 -> return LoadPageEffect.onLoadError(fieldState, errorState, (p1 as String))
            4 -> { fieldState.value = (p1 as String); setFlag(errorState, false) }
            5 -> return NextPageEffect.onLoadError(fieldState, errorState, (p1 as String))
            6 -> { fieldState.value = (p1 as String); setToggle(errorState, false) }
            7 -> {
                p1 as androidx.compose.ui.text.input.TextFieldValue
                // Milliseconds since the last accepted input, or -1 when there was none.
                val lastInput = (fieldState.value as Number).toLong()
                // With a stored uptime of 1000 and a clock reading of 1500, now is 500. Any
                // negative stored value gives -1 without reading the clock.
                val now = if (lastInput < 0L) -1L else SystemClock.uptimeMillis() - lastInput
                // errorState holds the last kept TextFieldValue here, and it takes p1 only when
                // the check over elapsed time, old text and new text returns false.
                if (!androidx.work.impl.s.A(now, (errorState.value as androidx.compose.ui.text.input.TextFieldValue).text, p1.text)) {
                    errorState.value = p1
                }
            }
            // The error is cleared only for blank text, such as "" or "   ", so a non-blank edit
            // keeps any shown error.
            8 -> { fieldState.value = (p1 as androidx.compose.ui.text.input.TextFieldValue); if (p1.text.isBlank()) { errorState.value = null } }
            else -> { fieldState.value = (p1 as String).take(32); errorState.value = null }
        }
        return Unit
    }
}
