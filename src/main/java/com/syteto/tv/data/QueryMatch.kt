package com.syteto.tv.data

/**
 * Whether the live search's query matches one of [fields] (a game's name, teams and league; a
 * channel's name, programme on now and category): the trimmed query appears in one of them, case
 * ignored (ActionLambda kind 12's local preview).
 */
fun String.matchesQuery(vararg fields: String?): Boolean {
    val term = trim()
    return fields.any { it != null && it.contains(term, ignoreCase = true) }
}
