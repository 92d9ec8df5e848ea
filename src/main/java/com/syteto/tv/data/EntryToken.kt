package com.syteto.tv.data

/** One profile entry's claim; it stops being current once a later entry replaces it. */
fun interface EntryToken {
    fun isCurrent(): Boolean
}
