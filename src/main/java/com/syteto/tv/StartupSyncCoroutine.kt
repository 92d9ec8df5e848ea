/*
 * Loads the catalog, then handles the launch intent.
 */
package com.syteto.tv

import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.ProfileRepository

internal suspend fun startupSyncCoroutine(
    startupApi: ApiClient,
    store: ProfileRepository,
    activity: MainActivity,
) {
    catalogAccumulator(startupApi, store)
    // The result is ignored, so no default route is set here.
    activity.handleIntent()
}
