/*
 * A function object that serves several Compose hooks for one ExoPlayer, where mode picks both the
 * role and the type p1 must have. Modes 0 and 3 take a Context and build a full-size PlayerView
 * with its controller hidden. Mode 1, and any mode above 3, attach the player to a PlayerView that
 * already exists. Mode 2 registers a dispose callback on a DisposableEffectScope. An argument of
 * the wrong type for the mode throws ClassCastException at the cast.
 */
package com.syteto.tv.ui.components

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.OptIn
import androidx.compose.runtime.DisposableEffectScope
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer

@OptIn(UnstableApi::class)
class PlayerViewAdapter(
    val player: ExoPlayer,
    val mode: Int,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (mode) {
            0 -> {
                val context = p1 as Context
                return androidx.media3.ui.PlayerView(context).apply {
                    setUseController(false)
                    // zoom
                    setResizeMode(4)
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    this.player = this@PlayerViewAdapter.player
                }
            }
            1 -> {
                val view = p1 as androidx.media3.ui.PlayerView
                view.player = player
                return Unit
            }
            2 -> {
                val scope = p1 as DisposableEffectScope
                // The release runs when the effect leaves composition. Every other mode hands out
                // this same player object, so once it runs, no view built or updated here can
                // play.
                return scope.onDispose { player.release() }
            }
            3 ->
                return (p1 as Context).run {
                    val view = androidx.media3.ui.PlayerView(this)
                    with(view) {
                        setUseController(false)
                        // fit
                        setResizeMode(0)
                        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        player = this@PlayerViewAdapter.player
                        keepScreenOn = false
                        setUseArtwork(false)
                    }
                    view
                }
            else -> {
                val view = p1 as androidx.media3.ui.PlayerView
                // The comparison is by identity, so the setter runs only when the view holds a
                // different player object or none.
                if (view.player !== player) {
                    view.player = player
                }
                return Unit
            }
        }
    }
}
