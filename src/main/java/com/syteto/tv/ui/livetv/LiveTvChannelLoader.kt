/*
 * Asks the repository to fetch live events for the given channel id.
 */
package com.syteto.tv.ui.livetv

import com.syteto.tv.data.fetchLiveEvents

internal suspend fun LiveTvViewModel3.loadChannelEvents(channelId: String) {
    (repository).fetchLiveEvents(channelId)
}
