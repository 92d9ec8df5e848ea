package com.syteto.tv.ui.player

import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.ProgressUploadJob
import com.syteto.tv.data.SeriesNext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Reports the next episode to the progress API in the background; failures are ignored.
private fun saveProgressAndPreloadNext(
        scope: CoroutineScope,
        progressApi: ApiClient,
        next: SeriesNext,
) {
    scope.launch {
        runCatching {
            // Always saved as type "tv", recording the next episode's season and episode;
            // cancelling scope drops it.
            ProgressUploadJob(next.tmdbId, "tv", 0L, 0L, next.season, next.episode, false, progressApi).upload()
        }
    }
}
