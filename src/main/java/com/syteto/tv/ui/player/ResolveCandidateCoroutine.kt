package com.syteto.tv.ui.player

import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.DirectPlaybackCandidate
import com.syteto.tv.data.refreshDirectPlaybackCandidate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Refreshes the candidate on the IO dispatcher; null when the refresh fails.
internal suspend fun resolveCandidateCoroutine(candidate: DirectPlaybackCandidate): DirectPlaybackCandidate? = runCatching {
    // Any exception from building the client or refreshing, including cancellation, becomes null.
    val api = ApiClient()
    withContext(Dispatchers.IO) {
        api.refreshDirectPlaybackCandidate(
            candidate,
        )
    }
}.getOrNull()
