package com.syteto.tv.ui.components

/** The focused rail item of each screen, by route key, kept while the process lives. */
object RailFocusMemory {
    val focusByRoute = mutableMapOf<String, String>()
}
