package com.syteto.tv.ui.player

import com.syteto.tv.data.PlaybackItem

/**
 * Written from its callers (declared nowhere in the tree): the player's merged click lambda over a
 * callback and the playing item. NoSourceMessageContent builds kinds 2 and 3 as its Retry button's
 * click: the callback gets the item (the route resolves it again).
 */
class PlayerItemLambda(
    val callback: Function1<Any?, Unit>,
    val item: PlaybackItem,
    val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        callback(item)
    }
}
