package com.syteto.tv.ui.navigation

/** A grid's saved position: the index of the card that was picked. */
data class GridCursor(val index: Int)

/**
 * The saved grid positions by cache key that railSection reads (as NavigationDefaults.cursors;
 * NavigationDefaults.java stays out of the build, its NavigationLambda is missing).
 */
object NavigationCursors {
    private val saved = LruCache(16)

    fun remember(key: String): GridCursor? = saved.get(key) as GridCursor?

    fun save(key: String, cursor: GridCursor) = saved.put(key, cursor)
}
