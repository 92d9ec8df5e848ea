/*
 * Adapts openLiveEvent to a (LiveEventCard, String?) callback, passing the stored activity, api
 * and scope with each event and its optional key.
 */
package com.syteto.tv

import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.LiveEventCard
import kotlinx.coroutines.CoroutineScope

class TvEventHandler(
    val activity: MainActivity,
    val api: ApiClient,
    val scope: CoroutineScope,
    val kind: Int,
) : (LiveEventCard, String?) -> Unit {

    override fun invoke(event: LiveEventCard, eventKey: String?) {
        // Every kind value takes the same call.
        when (kind) {
            0 -> openLiveEvent(activity, api, scope, event, eventKey)
            1 -> openLiveEvent(activity, api, scope, event, eventKey)
            else -> openLiveEvent(activity, api, scope, event, eventKey)
        }
    }
}
