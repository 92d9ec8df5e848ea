/*
 * Shows a one-time confirmation when a user's connection count rises from a stored zero, keeping
 * per-user counts and a seen flag in the onboarding shared preferences.
 */
package com.syteto.tv.ui.home

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.syteto.tv.ui.components.ByoSourceState

@Composable
internal fun ByoOnboardingEffect(
    byo: ByoSourceState,
    context: Context,
    userKey: String,
    confirmOpen: MutableState<Boolean>,
) {
    // Reruns on any change to loading, error, count, pool mode or user; a missing stored count
    // reads as -1, so the very first observation never opens the prompt.
    LaunchedEffect(byo.loading, byo.hasError, byo.connectionCount, byo.isPool, userKey) {
        if (!byo.loading) {
            val previousConnectionCount = context.getSharedPreferences("mira_byo_onboarding", 0)
                .getInt("conn_count:$userKey", -1)
            // Ask for confirmation once, when the first connection appears after a recorded count of zero.
            if (
                !byo.loading &&
                byo.error == null &&
                !byo.isPool &&
                byo.connectionCount > 0 &&
                previousConnectionCount == 0 &&
                !context.getSharedPreferences("mira_byo_onboarding", 0)
                    .getBoolean("confirm_seen:$userKey", false)
            ) {
                confirmOpen.value = true
                context.getSharedPreferences("mira_byo_onboarding", 0)
                    .edit()
                    .putBoolean("confirm_seen:$userKey", true)
                    .apply()
            }
        }
        // Saving the count after the check means the next run compares against this run, e.g.
        // stored 0 and now 1 opens the dialog, then 1 is saved.
        if (!byo.loading && !byo.hasError) {
            context.getSharedPreferences("mira_byo_onboarding", 0)
                .edit()
                .putInt("conn_count:$userKey", byo.connectionCount)
                .apply()
        }
    }
}
