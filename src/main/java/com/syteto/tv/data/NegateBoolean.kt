/*
 * A suspending function value that returns the logical inverse of its Boolean argument.
 */
package com.syteto.tv.data

internal val negateBoolean: suspend (Boolean) -> Boolean = { flag -> !flag }
