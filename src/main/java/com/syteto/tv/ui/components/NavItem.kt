package com.syteto.tv.ui.components

/** Nav configuration */
data class NavItem(
    val destination: NavDestination,
    val icon: String,
    val label: String
)
