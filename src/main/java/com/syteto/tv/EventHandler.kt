/*
 * Routes clicks on live-event cards and home items through one Function1, with the integer kind
 * choosing the behaviour. Card kinds pass the card to openLiveEvent along with the activity, API
 * client and coroutine scope. Kinds 6 to 9 treat the argument as a HomeItem and give it to
 * routeRequest, together with a fresh EventHandler for cards and a NavigationCallbacks that pushes
 * routes. The instance holds no mutable state, and every call that does not throw returns Unit.
 */
package com.syteto.tv

import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.LiveEventCard
import kotlinx.coroutines.CoroutineScope

class EventHandler(
    val activity: MainActivity,
    val sessionState: ApiClient,
    val scope: CoroutineScope,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * The argument's type depends on kind: a LiveEventCard for card kinds and a HomeItem for kinds
     * 6 to 9. A mismatched argument throws ClassCastException at the cast.
     */
    override fun invoke(arg: Any?): Any? {
        // Kinds 0 to 5, 10 and any other value not listed all run the same openLiveEvent call;
        // only kinds 6 to 9 differ.
        when (kind) {
            0 -> {
                val card = arg as LiveEventCard
                openLiveEvent(activity, sessionState, scope, card, null)
                return Unit
            }
            1 -> {
                val card = arg as LiveEventCard
                openLiveEvent(activity, sessionState, scope, card, null)
                return Unit
            }
            2 -> {
                val card = arg as LiveEventCard
                openLiveEvent(activity, sessionState, scope, card, null)
                return Unit
            }
            3 -> {
                val card = arg as LiveEventCard
                openLiveEvent(activity, sessionState, scope, card, null)
                return Unit
            }
            4 -> {
                val card = arg as LiveEventCard
                openLiveEvent(activity, sessionState, scope, card, null)
                return Unit
            }
            5 -> {
                val card = arg as LiveEventCard
                openLiveEvent(activity, sessionState, scope, card, null)
                return Unit
            }
            6 -> {
                val item = arg as HomeItem
                // Kind 6 pairs EventHandler kind 4, which opens the live event, with
                // NavigationCallbacks kind 5, which hands the route to pushDestination.
                routeRequest(
                    item,
                    EventHandler(activity, sessionState, scope, 4) as (LiveEventCard) -> Unit,
                    NavigationCallbacks(activity, 5) as (Route) -> Unit,
                )
                return Unit
            }
            7 -> {
                val item = arg as HomeItem
                // Kind 7 pairs the same two behaviours through EventHandler kind 3 and
                // NavigationCallbacks kind 4.
                routeRequest(
                    item,
                    EventHandler(activity, sessionState, scope, 3) as (LiveEventCard) -> Unit,
                    NavigationCallbacks(activity, 4) as (Route) -> Unit,
                )
                return Unit
            }
            8 -> {
                val item = arg as HomeItem
                // Kind 8 uses EventHandler kind 1 and NavigationCallbacks kind 2, both with the
                // same effects as the pairs above.
                routeRequest(
                    item,
                    EventHandler(activity, sessionState, scope, 1) as (LiveEventCard) -> Unit,
                    NavigationCallbacks(activity, 2) as (Route) -> Unit,
                )
                return Unit
            }
            9 -> {
                val item = arg as HomeItem
                // Kind 9 uses EventHandler kind 2 and NavigationCallbacks kind 3.
                routeRequest(
                    item,
                    EventHandler(activity, sessionState, scope, 2) as (LiveEventCard) -> Unit,
                    NavigationCallbacks(activity, 3) as (Route) -> Unit,
                )
                return Unit
            }
            10 -> {
                val card = arg as LiveEventCard
                openLiveEvent(activity, sessionState, scope, card, null)
                return Unit
            }
            else -> {
                val card = arg as LiveEventCard
                openLiveEvent(activity, sessionState, scope, card, null)
                return Unit
            }
        }
    }
}
