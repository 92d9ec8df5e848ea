package com.syteto.tv.ui.player

/**
 * The holder of the player's overlay pieces, with the one member the build's callers read: the
 * Compose compiler's stability flags of the holder (0: stable), which the click of a live row in the
 * player's list (ui/online's OnlineActionLambda, kind 1) reads before it hands the channel on.
 */
object PlayerOverlays {
    @JvmField
    val flags: Int = 0
}
