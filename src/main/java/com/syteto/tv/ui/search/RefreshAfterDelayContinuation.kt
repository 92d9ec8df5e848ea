/*
 * Runs a profile selection for profileId and owner, with an empty second argument, inside
 * AuthResultWaiter.awaitAuth.
 */
package com.syteto.tv.ui.search

import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.AuthResultWaiter
import com.syteto.tv.data.SelectionOwner

suspend fun refreshAfterDelay(refreshApi: ApiClient, profileId: String, owner: SelectionOwner) {
            // The 10_000 limit and the selection block both go to awaitAuth, which decides when
            // the block runs.
            AuthResultWaiter.awaitAuth(10_000) {
                refreshApi.selectProfile(profileId, "", owner)
            }
}
