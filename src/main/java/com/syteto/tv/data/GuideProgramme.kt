/*
 * One parsed guide entry with start and stop times, display text, team names, an optional image
 * and event id, and flags.
 */
package com.syteto.tv.data

data class GuideProgramme(
    val start: Long,
    val stop: Long,
    val title: String,
    val subtitle: String,
    val episode: String,
    val description: String,
    val category: String,
    val sportsTeams: List<String>,
    val image: String?,
    val live: Boolean,
    val managedEventId: String?,
    val fallback: Boolean
)
