package com.syteto.tv

import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.AuthSession
import com.syteto.tv.data.EntitlementRepository
import com.syteto.tv.data.ExplicitSelection
import com.syteto.tv.data.Profile
import com.syteto.tv.data.ProfileRepository
import com.syteto.tv.data.SelectionOwner
import com.syteto.tv.data.SessionOwner
import com.syteto.tv.data.logAuth
import com.syteto.tv.ui.profiles.ProfileExitReason
import com.syteto.tv.ui.profiles.runProfileGate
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
        coil.f_2(2),
    )
    // Only SignInRequired yields a value; every other outcome returns.
    val loggedOut = when (profileExit) {
        // Route and state are left untouched.
        ProfileExitReason.Superseded -> return
        ProfileExitReason.BackToChooser -> {
            activity.setRoute(ProfileChooser)
            return
        }
        ProfileExitReason.SignInRequired -> {
            // Only a session still held by this ticket's owner is checked
            if (sessionOwner.current == null) {
                false
            } else {
                // The same predicate is handed to ExpiredSessionCheck, so ownership is tested with
                // the same ticket there.
                val ownerCheck = SessionOwnerPredicate(sessionOwner, 2, ticket)
                if (!ownerCheck()) {
                    false
                } else {
                    withContext(
                        kotlinx.coroutines.C0_2.l,
                        ExpiredSessionCheck(authStore, sessionOwner, ownerCheck, ticket, null),
                    )
                }
            }
        }
        ProfileExitReason.Home -> {
            // Records are cleared before routing home, so the intent is handled against empty
            // state.
            activity.stateRecords.clear()
            activity.setRoute(HomeRoute)
            activity.handleIntent()
            return
        }
    }
    // Search is disabled and records cleared before returning to Initial.
    if (loggedOut) {
        logAuth("logout", "session_expired_401")
        activity.setSearchAvailable(false)
        activity.stateRecords.clear()
        activity.setRoute(Initial)
    }
}

/** Drops the cached account label. */
internal fun clearSession() {
    AuthSession.accountLabelCache = null
}
