/*
 * Route value that carries a discover group spec to its screen.
 */
package com.syteto.tv

import com.syteto.tv.ui.discover.DiscoverGroupSpec

data class DiscoverGroup(val spec: DiscoverGroupSpec) : Route
