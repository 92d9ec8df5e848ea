/*
 * Route value holding a browse title, printed as Browse(title=...) by toString.
 */
package com.syteto.tv

data class BrowseRoute(val title: String) : Route {
    override fun toString(): String = "Browse(title=$title)"
}
