/*
 * Signs out from settings. It logs and flushes the event, clears stored credentials, and resets
 * the in-memory AuthSession fields. It then sends the activity to the login route with an empty
 * back stack and the confirm dialog closed.
 */
package com.syteto.tv

import com.syteto.tv.data.AuthSession
import com.syteto.tv.data.AuthStore
import com.syteto.tv.data.ClientLogger

internal class SignOutCoroutine(
    private val activity: MainActivity,
    private val authStore: AuthStore,
    private val showSignOutConfirm: androidx.compose.runtime.MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        ClientLogger.logAuth("logout", "settings_signout")
        ClientLogger.flushNow()
        // A failure while clearing storage is swallowed, so the in-memory reset and the navigation
        // still run.
        runCatching { authStore.clearAll() }
        AuthSession.setToken(null)
        // Runs under AuthSession.lock so it cannot interleave with other code holding that lock.
        synchronized(AuthSession.lock) { AuthSession.invalidate() }
        AuthSession.deviceName = null
        AuthSession.premium = false
        AuthSession.accountLabel = null
        AuthSession.userId = null
        AuthSession.sessionLabel = null
        AuthSession.profileId = null
        AuthSession.kidsMode = false
        // Signed out, as the expired-session path (SessionCheckCoroutine) leaves it, so the next sign-in is restored.
        activity.searchAvailable.value = false
        activity.route = Route.Login
        activity.backStack.clear()
        showSignOutConfirm.value = false
    }
}
