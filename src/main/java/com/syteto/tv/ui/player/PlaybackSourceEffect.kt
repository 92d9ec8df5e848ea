package com.syteto.tv.ui.player

import android.content.Context
import android.view.KeyEvent
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.work.F_2
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.PlaybackItem
import com.syteto.tv.data.PlaybackLeaseManager
import kotlinx.coroutines.Job
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The player's start on [state] (PlaybackLambda kind 2, the screen's effect): the player listens
 * through PlayerEventListener ([cascadeKey] and [sourceKey] name the title and the item for its
 * failover), a live line's lease is held, the first source plays, the keys go to the player, and
 * on dispose the position is saved, then the jobs stop and the player and the lease go.
 */
fun createPlaybackSource(
    state: PlayerState,
    context: Context,
    cascadeKey: Long?,
    sourceKey: String,
    item: PlaybackItem,
    api: ApiClient,
    effect: DisposableEffectScope,
): DisposableEffectResult {
    val player = requireNotNull(state.player)
    val scope = requireNotNull(state.scope)
    val lease = PlaybackLeaseManager(api)
    val jobs = ArrayList<Job>()
    val sources = state.fallbackUrls.value
    val listener = PlayerEventListener(
        state, item, state.preferredLanguage, player, sources, state, cascadeKey, sourceKey, scope,
        item.channelKey ?: item.id, api, lease, state.pendingSeekMs.value, state, jobs, context,
    )
    // A live line's lease is held (its heartbeat sent) while the player plays it.
    lease.bindSession(item.leaseToken, "single-player")
    player.addListener(listener)
    // The first frame's format gives the picture's size and frame rate.
    player.setVideoFrameMetadataListener(FrameRenderedListener(AtomicBoolean(false), player, state, 0, 0, state, item))
    PlaybackStartAction(state, 0, sources, player, item).invoke()
    val keys: (KeyEvent) -> Any? = { handlePlayerKey(state, item, scope, it) }
    F_2.a = keys
    val progress = ProgressReporter(state, context, item.tmdbId, item.mediaType ?: "movie", item, api)
    val release = PlayerReleaseEffect(jobs, effect, state, player, listener)
    return effect.onDispose {
        if (F_2.a === keys) F_2.a = null
        // The position goes first, while the player still has it; then the jobs stop and the player goes.
        progress.dispose()
        release.dispose()
        lease.releaseSinglePlayer()
    }
}
