package com.syteto.tv.ui.livetv

/**
 * Any result of fetchLiveEvents is ignored here.
 */
internal suspend fun LiveTvViewModel.loadChannelEvents(channelId: String) {
    (repository).fetchLiveEvents(channelId)
}
