/*
 * Handles leaving kids mode. With the kids lock on, it only sets the shared pending-exit state for
 * the UI to act on. Otherwise it switches the activity route straight to Profiles.
 */
package com.syteto.tv

import com.syteto.tv.data.PreferenceStore

internal class ParentalExitCoroutine(
    private val parentalStore: PreferenceStore,
    private val activity: MainActivity,
    private val pendingExitKids: androidx.compose.runtime.MutableState<Boolean>,
) {
    suspend operator fun invoke() {
            if (parentalStore.isKidsLockEnabled()) {
                // A PIN is required before leaving kids mode.
                pendingExitKids.value = true
            } else activity.route = Route.Profiles
    }
}
