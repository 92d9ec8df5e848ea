package com.syteto.tv

import com.syteto.tv.data.AuthSession
import kotlinx.coroutines.delay

// Waits until the activity has finished resolving, then runs the action if the
// session flag is set, otherwise switches to the home route.
class WaitForReadyAction(
    private val activity: MainActivity,
    private val action: () -> Unit,
) {
    suspend fun run() {
                // Polls every 120 ms with no timeout; only isResolving turning false or
                // cancellation ends the wait.
                while (activity.isEntitlementRefreshing()) delay(120)
                if (AuthSession.isLoggedIn) action() else activity.route = Route.Home
    }
}
