/*
 * Bound reference that forwards each ChannelEntry to the receiver's toggleFavorite. The receiver
 * must be a LiveTvViewModel, or the cast throws.
 */
package com.syteto.tv.ui.livetv

import com.syteto.tv.data.ChannelEntry
import kotlin.jvm.internal.FunctionReferenceImpl

class ToggleFavoriteAdapter(receiver: Any) : FunctionReferenceImpl(1, receiver, LiveTvViewModel::class.java, "toggleFavorite", "toggleFavorite(Lcom/syteto/tv/data/MyChannel;)V", 0), (ChannelEntry) -> Unit {
    override fun invoke(p1: ChannelEntry) {
        (receiver as LiveTvViewModel).toggleFavorite(p1)
    }
}
