/*
 * Holds a genre's numeric id and its display name.
 */
package com.syteto.tv.data

data class GenreEntry(val id: Int, val name: String)
