/*
 * Maps navigation rail selections to screen callbacks. Each handler is a function object passed
 * wherever a click lambda is expected. Movies, Series and My Stuff share one onSection callback
 * distinguished by a label string. The first handler opens Discover and ignores Search; the other
 * two route Search and ignore Discover.
 */
package com.syteto.tv.ui.discover

import com.syteto.tv.ui.components.NavDestination
import com.syteto.tv.ui.components.NavItem

/**
 * Used where Discover is a destination to open, not the current screen.
 */
class NavItemClickHandler(
    private val onOpenHome: () -> Unit,
    private val onOpenDiscover: () -> Unit,
    private val onSection: (String) -> Unit,
    private val onOpenMiraTV: () -> Unit,
    private val onOpenProfiles: () -> Unit,
    private val onOpenPairing: () -> Unit,
) : (NavItem) -> Unit {
    override fun invoke(navItem: NavItem) {
        when (navItem.destination) {
            NavDestination.HOME -> onOpenHome()
            NavDestination.DISCOVER -> onOpenDiscover()
            NavDestination.MOVIES -> onSection("Movies")
            NavDestination.SERIES -> onSection("Series")
            // Search is deliberately a no-op here, so selecting it does nothing from this handler.
            NavDestination.SEARCH -> Unit
            NavDestination.MY_STUFF -> onSection("My Stuff")
            NavDestination.MIRA_TV -> onOpenMiraTV()
            NavDestination.PROFILE -> onOpenProfiles()
            NavDestination.PAIRING -> onOpenPairing()
        }
    }
}

/**
 * Discover is the current screen, so its own destination does nothing.
 */
class DiscoverNavItemClickHandler(
    private val onOpenHome: () -> Unit,
    private val onSection: (String) -> Unit,
    private val onOpenSearch: () -> Unit,
    private val onOpenMiraTV: () -> Unit,
    private val onOpenProfiles: () -> Unit,
    private val onOpenPairing: () -> Unit,
) : (NavItem) -> Unit {
    override fun invoke(navItem: NavItem) {
        when (navItem.destination) {
            NavDestination.HOME -> onOpenHome()
            NavDestination.MOVIES -> onSection("Movies")
            NavDestination.SERIES -> onSection("Series")
            NavDestination.SEARCH -> onOpenSearch()
            NavDestination.MY_STUFF -> onSection("My Stuff")
            NavDestination.MIRA_TV -> onOpenMiraTV()
            NavDestination.PROFILE -> onOpenProfiles()
            NavDestination.PAIRING -> onOpenPairing()
            // Each `when` covers every destination, so adding a NavDestination value forces all
            // three handlers to be updated.
            NavDestination.DISCOVER -> Unit
        }
    }
}

/**
 * Same routing as DiscoverNavItemClickHandler, but it takes the bare destination rather than a
 * NavItem.
 */
class DiscoverNavDestinationClickHandler(
    private val onOpenHome: () -> Unit,
    private val onSection: (String) -> Unit,
    private val onOpenSearch: () -> Unit,
    private val onOpenMiraTV: () -> Unit,
    private val onOpenProfiles: () -> Unit,
    private val onOpenPairing: () -> Unit,
) : (NavDestination) -> Unit {
    override fun invoke(d: NavDestination) {
        when (d) {
            NavDestination.HOME -> onOpenHome()
            NavDestination.MOVIES -> onSection("Movies")
            NavDestination.SERIES -> onSection("Series")
            NavDestination.SEARCH -> onOpenSearch()
            NavDestination.MY_STUFF -> onSection("My Stuff")
            NavDestination.MIRA_TV -> onOpenMiraTV()
            NavDestination.PROFILE -> onOpenProfiles()
            NavDestination.PAIRING -> onOpenPairing()
            NavDestination.DISCOVER -> Unit
        }
    }
}
