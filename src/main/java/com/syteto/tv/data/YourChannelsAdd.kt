/*
 * Adds a channel to the user's channels by POSTing its canonical_id to /api/live/your-channels.
 */
package com.syteto.tv.data

import org.json.JSONObject

private class YourChannelsAdd(private val repo: ApiClient, private val canonicalId: String) {
    suspend operator fun invoke() {
        repo.requestJson("/api/live/your-channels", JSONObject().put("canonical_id", canonicalId), method = "POST")
    }
}
