package com.syteto.tv

import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.LiveEventCard
import kotlinx.coroutines.CoroutineScope

/** A game picked over the player (LiveTvPlayerContent's onGuideGame, kind 10): the event plays (TvEventHandler). */
class LiveEventCallbacks(
    private val activity: MainActivity,
    private val api: ApiClient,
    private val scope: CoroutineScope,
    private val kind: Int,
) : (LiveEventCard) -> Unit {
    override fun invoke(event: LiveEventCard) = TvEventHandler(activity, api, scope, 0)(event, null)
}
