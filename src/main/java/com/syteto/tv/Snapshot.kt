package com.syteto.tv

/**
 * Data-class record of route, profile, kids, PIN and focus state, compared by value.
 */
data class Snapshot(
    val route: Route,
    val routeKey: String,
    val profileId: String?,
    val profileHeaderId: String?,
    val kids: Boolean,
    val pinRequired: Boolean,
    val focusKey: String?,
)
