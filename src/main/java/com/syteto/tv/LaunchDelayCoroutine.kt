/*
 * Waits for the activity's entitlement refresh to finish before handling a launch intent, then
 * opens the player for a logged-in user or navigates to Home otherwise.
 */
package com.syteto.tv

import com.syteto.tv.data.AuthSession
import com.syteto.tv.data.HomeItem
import kotlinx.coroutines.delay

internal suspend fun LaunchDelayCoroutine(
    activity: MainActivity,
    linkedItem: HomeItem?,
    intent: android.content.Intent,
) {
    // Wait until the activity is no longer busy resolving.
    while (activity.isEntitlementRefreshing()) {
        delay(120L)
    }
    if (AuthSession.isLoggedIn) {
        // A linked item takes precedence over one parsed from the intent; if neither exists, the
        // raw intent goes to handlePlayerIntent.
        val item = linkedItem ?: parseIntentTitle(intent)
        if (item != null) {
            activity.openPlayerFor(intent, item)
        } else {
            activity.handlePlayerIntent(intent)
        }
    } else {
        activity.navigate(Route.Home)
    }
}
