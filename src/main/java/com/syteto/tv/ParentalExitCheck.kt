package com.syteto.tv

import androidx.compose.runtime.MutableState
import com.syteto.tv.data.PreferenceStore

/** Verifies the parental PIN; on success clears the pending kids exit and switches to the exit route. */
class ParentalExitCheck(
    private val parentalStore: PreferenceStore,
    private val activity: MainActivity,
    private val pendingExitKids: MutableState<Boolean>,
) {
    /**
     * Returns the verification result unchanged. A wrong PIN leaves the pending kids exit and the
     * current route untouched.
     */
    suspend operator fun invoke(pin: String): Boolean =
        parentalStore.verifyPin(pin).also { ok ->
            if (ok) {
                pendingExitKids.value = false
                activity.route = Route.Profiles
            }
        }
}
