package com.syteto.tv.ui.player

import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.DirectPlaybackCandidate
import com.syteto.tv.data.refreshDirectPlaybackCandidate
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Refreshes the candidate on the IO dispatcher; null when the refresh fails.
internal suspend fun resolveCandidateCoroutine(candidate: DirectPlaybackCandidate): DirectPlaybackCandidate? = runCatching {
    // Any exception from building the client or refreshing becomes null; cancellation is rethrown.
    val api = ApiClient()
    withContext(Dispatchers.IO) {
        api.refreshDirectPlaybackCandidate(
            candidate,
        )
    }
}.onFailure { if (it is CancellationException) throw it }.getOrNull()
