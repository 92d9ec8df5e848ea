package com.syteto.tv.ui.player

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import com.syteto.tv.data.PlaybackItem
import com.syteto.tv.data.PlaybackLeaseManager
import kotlin.jvm.internal.Ref

/*
 * The player's effects ActionLambda kinds 17-19 run (the single player's source, lease and focus).
 */

/** Kind 17: the playing item's views; the set keeps none (WeakViewSet), so nothing is bound and its dispose does nothing. */
internal fun bindPlaybackSource(views: WeakViewSet, item: PlaybackItem, scope: DisposableEffectScope): DisposableEffectResult =
    PlayerNoopEffect(views)

/** Kind 18: a live line's lease is held (its heartbeat sent) while the item plays, and given back on dispose, as PlayerScreen does. */
fun bindPlaybackLease(lease: PlaybackLeaseManager, item: PlaybackItem, scope: DisposableEffectScope): DisposableEffectResult {
    lease.bindSession(item.leaseToken, "single-player")
    return scope.onDispose { lease.releaseSinglePlayer() }
}

/** Where the player's focus went (kind 19's argument). */
class PlayerFocusTarget

/** Kind 19: the player's focus target changed, and [focused] holds it (the float beside it is the caller's; no file shows a use of it here). */
fun updateFocusTarget(@Suppress("UNUSED_PARAMETER") shownAt: Ref.FloatRef, focused: MutableState<Any?>, target: PlayerFocusTarget?) {
    focused.value = target
}
