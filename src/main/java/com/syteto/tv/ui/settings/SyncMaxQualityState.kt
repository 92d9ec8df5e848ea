package com.syteto.tv.ui.settings

import android.content.Context
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.fetchMaxQuality
import com.syteto.tv.data.PlaybackQualityPrefsSaver
import com.syteto.tv.ui.player.MaxQualityOwnerToken
import com.syteto.tv.ui.player.PlaybackQualityStore
import com.syteto.tv.ui.player.VideoQuality
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Refresh the maximum-quality state while the screen is composed.
 *
 * Order of resolution:
 *   1. Snapshot the owner token under the store's lock, bumping the
 *      read sequence.
 *   2. Ask the server for its cap; a failure counts as no answer.
 *   3. Hand the reply to the store together with the token.
 *   4. If the server answered, let the store save through the API.
 *   5. Final resolution: session cap → server cap → retry cap →
 *      DEFAULT.
 */
internal suspend fun syncMaxQualityState(
    settingsCtx: Context,
    api: ApiClient,
    currentMax: androidx.compose.runtime.MutableState<VideoQuality?>
) {
    // The token fields are read under the store lock so they form one consistent snapshot;
    // incrementing lastIssuedReadSeq gives this sync its own readSeq.
    val token = synchronized(PlaybackQualityStore.lock) {
        MaxQualityOwnerToken(
            account = PlaybackQualityStore.ownerId,
            epoch = PlaybackQualityStore.lastSeenEpoch,
            gen = PlaybackQualityStore.commitSeq,
            readSeq = ++PlaybackQualityStore.lastIssuedReadSeq,
        )
    }
    // Any fetch failure becomes null, which applyServerReport receives just like a missing answer.
    val srvCap = runCatching { withContext(Dispatchers.IO) { api.fetchMaxQuality() } }.getOrNull()
    PlaybackQualityStore.applyServerReport(settingsCtx, token, srvCap)
    // Only once the server has answered may the store save through the API.
    if (srvCap != null) {
        PlaybackQualityStore.retryWithFallback(settingsCtx) { quality ->
            withContext(Dispatchers.IO) { com.syteto.tv.data.PlaybackQualityPrefsSaver(quality, api).save() }
        }
    }
    // A session cap outranks the server's; with no cap set anywhere, DEFAULT is used.
    currentMax.value = PlaybackQualityStore.sessionCap
        ?: PlaybackQualityStore.serverCap
        ?: PlaybackQualityStore.retryCap
        ?: VideoQuality.DEFAULT
}
