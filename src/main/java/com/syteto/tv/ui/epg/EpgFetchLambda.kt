/*
 * Runs one guide-window request on Dispatchers.IO and returns the channel list from its response.
 */
package com.syteto.tv.ui.epg

import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.GuideChannel
import com.syteto.tv.data.GuideResponse
import com.syteto.tv.data.fetchGuideWindow
import kotlinx.coroutines.withContext

// Fetches the guide entries for the given channel ids, starting at fromEpoch.
suspend fun fetchGuide(
    api: ApiClient,
    ids: List<String>,
    fromEpoch: Long,
): List<GuideChannel> {
    // Only ids and fromEpoch vary between calls; the result must be a GuideResponse or the cast
    // throws.
    val response = withContext(
        kotlinx.coroutines.Dispatchers.IO,
        { api.fetchGuideWindow(3, 0, 120, fromEpoch, null, ids) }
    ) as GuideResponse
    @Suppress("UNCHECKED_CAST")
    return response.channels as List<GuideChannel>
}
