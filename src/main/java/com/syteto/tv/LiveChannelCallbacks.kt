package com.syteto.tv

import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.LiveEventCard
import kotlinx.coroutines.CoroutineScope

/**
 * The way out of a provider's placeholder (LiveTvPlayerContent's onPlaceholderEscape, which it
 * builds unless the [route]'s item is the pending link): the live game found on another stream
 * (PlaceholderWatchdog's OtherGame) plays in the player's place, resolved on [scope] (TvEventHandler).
 */
class LiveChannelCallbacks(
    private val activity: MainActivity,
    private val route: Route,
    private val api: ApiClient,
    private val scope: CoroutineScope,
) : (LiveEventCard) -> Unit {
    override fun invoke(game: LiveEventCard) = TvEventHandler(activity, api, scope, 0)(game, null)
}
