/*
 * Describes a live sports event: its teams plus optional state, timing and broadcast text.
 */
package com.syteto.tv.data

data class LiveSport(
    val teams: ArrayList<SportTeam>,
    val state: String? = null,
    val period: String? = null,
    val clock: String? = null,
    val startUtc: String? = null,
    val broadcast: String? = null,
)
