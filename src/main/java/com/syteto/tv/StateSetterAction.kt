/*
 * Turns a numeric action id into one write on a shared Compose state. The write sets false or
 * true, flips a Boolean, increments an Int, toggles a String between "area" and empty, or sets
 * Launching. Id 10 goes to applyEpgAction, and any unknown id clears the state to null.
 */
package com.syteto.tv

import androidx.compose.runtime.MutableState
import com.syteto.tv.ui.epg.applyEpgAction
import com.syteto.tv.ui.player.ExternalAppLaunchState

class StateSetterAction(val state: MutableState<Any?>, val actionId: Int) : () -> Unit {
    override fun invoke() {
        // Ids 4, 7, 9, 12, 19, 20, 25 and 28 cast the current value, so the state must already
        // hold the Int, Boolean or String that id expects, or the cast throws.
        when (actionId) { 0 -> state.value = false; 1 -> state.value = false; 2 -> state.value = true; 3 -> state.value = true; 4 -> state.value = (state.value as Int) + 1; 5 -> state.value = false; 6 -> state.value = false; 7 -> state.value = !(state.value as Boolean); 8 -> state.value = true; 9 -> state.value = !(state.value as Boolean); 10 -> applyEpgAction(state); 11 -> state.value = false; 12 -> state.value = !(state.value as Boolean); 13 -> state.value = true; 14 -> state.value = true; 15 -> state.value = false; 16 -> state.value = true; 17 -> state.value = true; 18 -> state.value = false; 19 -> state.value = if ((state.value as String) == "area") "" else "area"; 20 -> state.value = !(state.value as Boolean); 21 -> state.value = true; 22 -> state.value = true; 23 -> state.value = true; 24 -> state.value = false; 25 -> state.value = !(state.value as Boolean); 26 -> state.value = ExternalAppLaunchState.Launching; 27 -> state.value = ExternalAppLaunchState.Launching; 28 -> state.value = !(state.value as Boolean); else -> state.value = null }
    }
}
