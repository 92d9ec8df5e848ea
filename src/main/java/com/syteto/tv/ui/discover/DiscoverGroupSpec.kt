/*
 * Holds the identity, label and optional poster of a Discover group.
 */
package com.syteto.tv.ui.discover

data class DiscoverGroupSpec(val kind: DiscoverCategory, val id: String, val name: String, val posterUrl: String?) {
}
