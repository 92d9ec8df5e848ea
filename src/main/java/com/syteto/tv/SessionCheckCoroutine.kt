/*
 * Handles the result of entering a selected profile. The profile gate runs with a server selection
 * call, a runner that executes work under the profile's owner, and an empty callback. A superseded
 * gate does nothing, a back exit returns to the chooser, and Home resets navigation before
 * handling any pending intent. A sign-in demand logs the user out only when the session still
 * holds a token, this ticket's owner is current, and the ownership check coroutine agrees.
 */
package com.syteto.tv

import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.AuthSession
import com.syteto.tv.data.EntitlementRepository
import com.syteto.tv.data.ExplicitSelection
import com.syteto.tv.data.Profile
import com.syteto.tv.data.ProfileRepository
import com.syteto.tv.data.SelectionOwner
import com.syteto.tv.data.SessionOwner
import com.syteto.tv.data.selectProfile
import com.syteto.tv.data.ClientLogger.logAuth
import com.syteto.tv.ui.profiles.ProfileExitReason
import com.syteto.tv.ui.profiles.enterSelectedProfile as runProfileGate
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Runs the profile gate for [ticket] and routes [activity] by its outcome;
 * an expired session logs the user out.
 */
internal suspend fun checkSession(
    ticket: ExplicitSelection,
    needsServerSelect: Boolean,
    activity: MainActivity,
    authStore: EntitlementRepository,
    sessionOwner: SessionOwner,
    api: ApiClient,
    profile: Profile,
    owner: SelectionOwner,
    store: ProfileRepository,
) {
    val profileExit = runProfileGate(
        ticket,
        needsServerSelect,
        { api.selectProfile(profile.id, "", owner) },
        { block -> store.runWithOwner(profile.id, block) },
        {},
    )
    val loggedOut = when (profileExit) {
        // Every branch except SignInRequired returns here, so only SignInRequired reaches the
        // logout code after the when.
        ProfileExitReason.Superseded -> return
        ProfileExitReason.BackToChooser -> {
            activity.navigate(Route.Profiles)
            return
        }
        ProfileExitReason.SignInRequired -> {
            // Only a session still held by this ticket's owner is checked
            if (sessionOwner.token == null) {
                false
            } else {
                val ownerCheck = { AuthSession.isCurrentOwner(sessionOwner) && ticket.matchesCurrentSelection() }
                if (!ownerCheck()) {
                    false
                } else {
                    // NonCancellable keeps a cancelled caller from cutting this check short; the
                    // coroutine receives the ownership lambda itself, not its earlier result.
                    withContext(
                        NonCancellable,
                    ) { AuthOwnerCheckCoroutine(authStore, sessionOwner, ownerCheck, ticket).run() }
                }
            }
        }
        ProfileExitReason.Home -> {
            // The back stack is cleared before Home is opened, and the pending intent is handled
            // only after that.
            activity.backStack.clear()
            activity.navigate(Route.Home)
            activity.handlePendingIntent()
            return
        }
    }
    if (loggedOut) {
        logAuth("logout", "session_expired_401")
        activity.searchAvailable.value = false
        activity.backStack.clear()
        activity.navigate(Route.Login)
    }
}

/** Drops the cached account label. */
internal fun clearSession() {
    AuthSession.accountLabelCache = null
}
