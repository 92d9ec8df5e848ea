package com.syteto.tv.ui.player

import android.content.Context
import android.util.Log
import coil.imageLoader
import com.syteto.tv.data.NetworkRetryScheduler

// Frees artwork memory once the first frame is shown, if the player state asks for it.
internal fun clearArtworkCache(playerState: PlayerState, context: Context) {
    if (!playerState.shouldClearArtworkCache()) return
    // Each step is guarded separately so one failure doesn't skip the rest; a null memory cache is
    // skipped.
    runCatching {
        context.imageLoader.memoryCache?.clear()
    }
    runCatching { NetworkRetryScheduler.tryFlush() }
    runCatching { Log.i("MiraTvPerf", "first_frame artwork_cache_cleared") }
}
