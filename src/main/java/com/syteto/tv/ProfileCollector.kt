/*
 * Applies flow values to MainActivity in one of two modes chosen by kind. Kind 0 expects a profile
 * list and stores it in profilesState. Any other kind expects a ResolvedActiveProfile, which is
 * applied under AuthSession.lock only when its owner, session and selection match the current user
 * key, epoch and revision. A match updates the AuthSession fields, the selected-profile state and
 * the skin, and then runs applyPendingNavigation.
 */
package com.syteto.tv

import com.syteto.tv.data.AuthSession
import com.syteto.tv.data.ResolvedActiveProfile
import com.syteto.tv.data.usableNameOrNull
import kotlinx.coroutines.flow.FlowCollector
import com.syteto.tv.data.Profile
import theme.AppSkin

class ProfileCollector(
    val activity: MainActivity,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val cards = value as List<Profile>
                activity.profilesState.value = cards
                return
            }
        }
        val resolved = value as ResolvedActiveProfile
        val a = activity
        val b = resolved.provenance
        synchronized(AuthSession.lock) {
            // Results resolved for another user, session or selection are ignored.
            if (b.owner == null || b.owner != AuthSession.userKey()) {
                return@synchronized
            }
            if (b.session != AuthSession.epoch) {
                return@synchronized
            }
            if (b.selection != AuthSession.revision) {
                return@synchronized
            }
            AuthSession.accountLabel = resolved.profile.usableNameOrNull
            val ip = resolved.profile
            AuthSession.premium = ip != null && ip.isKids
            val sel = resolved.profile
            // A null profile clears the selection, falls back to DarkCinema and skips pending
            // navigation.
            if (sel == null) {
                a.selectedProfileState.value = null
                a.setSkin(AppSkin.DarkCinema)
                return@synchronized
            }
            a.selectedProfileState.value = sel
            a.setSkin(if (sel.isKids) AppSkin.Kids else AppSkin.DarkCinema)
            applyPendingNavigation(a, sel)
        }
    }
}
