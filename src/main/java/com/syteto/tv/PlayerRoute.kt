/*
 * Route holding the PlaybackItem to play; toString prints it as Player(item=…).
 */
package com.syteto.tv

import com.syteto.tv.data.PlaybackItem

data class PlayerRoute(val item: PlaybackItem) : Route {
    override fun toString(): String = "Player(item=$item)"
}
