/*
 * Route holding a package name, provider name and title; its string form is labelled WebPlayer.
 */
package com.syteto.tv

data class WebPlayerAction(
    val packageName: String,
    val providerName: String,
    val title: String,
) : Route {
    override fun toString() = "WebPlayer(packageName=$packageName, providerName=$providerName, title=$title)"
}
