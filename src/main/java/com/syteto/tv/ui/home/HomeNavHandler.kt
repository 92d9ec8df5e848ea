/*
 * Handles sidebar events for the home screen using one class with two modes chosen by kind. Kind 0
 * takes a NavItem and sends it to an action, a named-section callback or a sidebar scroll,
 * depending on the destination ordinal. Any other kind takes a focus Boolean. In that mode the
 * same constructor fields hold MutableState holders, which record focus and can expand the sidebar
 * and close details.
 */
package com.syteto.tv.ui.home

import androidx.compose.runtime.MutableState
import com.syteto.tv.ui.components.NavItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HomeNavHandler(
    val homeAction: Any?,
    val onSelect: ((String) -> Unit)?,
    val searchAction: Any?,
    val liveAction: Any?,
    val movieAction: Any?,
    val seriesAction: Any?,
    val launchScope: Any?,
    val sidebarState: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val navItem = value as NavItem
                val onSelect = this.onSelect
                // Dispatch depends on enum ordinal, so reordering the destination enum changes
                // which action each item triggers.
                when (navItem.destination.ordinal) {
                    1 -> {
                        (homeAction as Function0<*>).invoke()
                    }
                    2 -> {
                        // onSelect must be non-null for the Movies, Series and My Stuff
                        // destinations, or the !! throws NullPointerException.
                        onSelect!!.invoke("Movies")
                    }
                    3 -> {
                        onSelect!!.invoke("Series")
                    }
                    4 -> {
                        (searchAction as Function0<*>).invoke()
                    }
                    5 -> {
                        onSelect!!.invoke("My Stuff")
                    }
                    6 -> {
                        (liveAction as Function0<*>).invoke()
                    }
                    7 -> {
                        (movieAction as Function0<*>).invoke()
                    }
                    8 -> {
                        (seriesAction as Function0<*>).invoke()
                    }
                    0 -> {
                        // Ordinal 0 launches the sidebar scroll in launchScope rather than calling
                        // a callback.
                        val action = NavListScrollAction(sidebarState as androidx.compose.foundation.lazy.L_2, null)
                        (launchScope as CoroutineScope).launch(block = action)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            else -> {
                // Sidebar focus change: here the fields hold state holders instead of actions.
                val focused = value as Boolean
                (searchAction as MutableState<Boolean>).value = focused
                // Losing focus only records false; all the steps below run only when focus is
                // gained.
                if (focused) {
                    HomeScreen.setContentFocused(liveAction as MutableState<Boolean>, false)
                    val movieFlag = (movieAction as MutableState<*>).value as Boolean
                    val seriesState = seriesAction as MutableState<Boolean>
                    val anyOpen = movieFlag || seriesState.value
                    // && binds tighter than ||, so the sidebar expands when the launchScope flag
                    // is true, or when homeAction holds a non-null value and neither the movie
                    // flag nor the series flag is set.
                    if ((launchScope as MutableState<*>).value as Boolean ||
                        (homeAction as MutableState<*>).value != null && !anyOpen
                    ) {
                        HomeScreen.setSidebarExpanded(sidebarState as MutableState<Boolean>, true)
                        HomeScreen.setDetailsOpen(seriesState, false)
                    }
                    val onSelect = this.onSelect
                    if (onSelect != null) {
                        // The "sidebar" notice is sent on every focus gain, whether or not the
                        // sidebar was expanded.
                        onSelect.invoke("sidebar")
                    }
                }
                return Unit
            }
        }
    }
}
