/*
 * Forwards a channel to the view model's toggleFavorite as a one-argument callback.
 */
package com.syteto.tv.ui.livetv

import com.syteto.tv.data.MyChannel

internal class ToggleFavoriteAction(private val receiver: LiveTvViewModel) : (MyChannel) -> Unit { override fun invoke(channel: MyChannel) { (receiver::toggleFavorite)(channel) } }
