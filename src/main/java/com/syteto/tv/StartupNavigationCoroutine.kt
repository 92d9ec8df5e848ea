/*
 * Loads the catalog, then routes from the launch intent.
 */
package com.syteto.tv

import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.ProfileRepository

internal suspend fun startupNavigationCoroutine(
    api: ApiClient,
    store: ProfileRepository,
    activity: MainActivity,
) {
    catalogAccumulator(api, store)
    // The default route is shown only when the intent was not handled.
    if (!activity.handleIntent()) activity.setRoute(DefaultRoute)
}
