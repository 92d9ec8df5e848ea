/*
 * Returns a callback that pushes a WebPlayerAction built from its three strings.
 */
package com.syteto.tv

internal fun ResolvedTitleCallback(
    activity: MainActivity,
): (String, String, String) -> Unit = { packageName, providerName, webTitle ->
    pushDestination(activity, WebPlayerAction(packageName, providerName, webTitle))
}
