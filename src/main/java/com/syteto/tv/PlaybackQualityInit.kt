/*
 * Keeps the playback quality store in step with the signed-in user and the server's maximum
 * quality. On an owner change it resets both caps under the store's lock, bumps the epoch and
 * commit counters, and reloads the cached server cap from shared preferences. It then snapshots
 * owner and counters into a token, fetches the maximum quality on the IO dispatcher, and passes
 * both to applyServerReport. Only a true result for a non-null quality leads to retryWithFallback
 * with a loader that saves the owner's preferences on IO.
 */
package com.syteto.tv

import android.content.Context
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.AuthSession
import com.syteto.tv.data.fetchMaxQuality
import com.syteto.tv.data.PlaybackQualityPrefsSaver
import com.syteto.tv.ui.player.MaxQualityOwnerToken
import com.syteto.tv.ui.player.PlaybackQualityStore
import com.syteto.tv.ui.player.VideoQuality
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlaybackQualityInit(
    private val activity: MainActivity,
    private val api: ApiClient,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (!activity.isSearchAvailable()) return
        val uid = AuthSession.userId?.toString()
        // Checked once without the lock to skip locking when the owner is unchanged, and again
        // inside it because another caller may have switched owners in between.
        if (uid != PlaybackQualityStore.ownerId) {
            val ctx: Context = activity
            synchronized(PlaybackQualityStore.lock) {
                val prefs = ctx.getSharedPreferences("mira_playback_quality", Context.MODE_PRIVATE)
                if (uid != PlaybackQualityStore.ownerId) {
                    PlaybackQualityStore.ownerId = uid
                    PlaybackQualityStore.serverCap = null
                    PlaybackQualityStore.sessionCap = null
                    PlaybackQualityStore.lastSeenEpoch += 1
                    PlaybackQualityStore.commitSeq += 1
                }
                // This runs even when another caller already did the switch. A cached cap is used
                // only when its recorded owner equals uid, so a null uid gives null.
                PlaybackQualityStore.serverCap = if (uid != null && prefs.getString("max_quality_server_owner", null) == uid)
                    prefs.getString("max_quality_server", null)?.let { VideoQuality.fromWire(it) }
                else null
            }
        }
        // Snapshot of the current owner and counters, taken before the server read.
        val token = synchronized(PlaybackQualityStore.lock) {
            // The pre-increment gives every invocation its own read sequence (lastIssuedReadSeq).
            MaxQualityOwnerToken(PlaybackQualityStore.ownerId, PlaybackQualityStore.lastSeenEpoch, PlaybackQualityStore.commitSeq, ++PlaybackQualityStore.lastIssuedReadSeq)
        }
        // Any fetch failure becomes a null report.
        val maxQuality = runCatching { withContext(Dispatchers.IO) { api.fetchMaxQuality() } }.getOrNull()
        if (PlaybackQualityStore.applyServerReport(activity, token, maxQuality)
            && maxQuality != null
        ) PlaybackQualityStore.retryWithFallback(activity, ServerQualityLoader(api))
    }

    class ServerQualityLoader(private val api: ApiClient) : suspend (String) -> Boolean {
        override suspend fun invoke(ownerId: String) = withContext(Dispatchers.IO) {
            PlaybackQualityPrefsSaver(ownerId, api).save()
        }
    }
}
