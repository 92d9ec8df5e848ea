/*
 * Immutable record of an id and proc with session and selection numbers.
 */
package com.syteto.tv.data

data class ActiveEntry(
    val id: String,
    val proc: String,
    val session: Long,
    val selection: Long,
)
