/*
 * A property reference that reads a TasteGenre's integer id.
 */
package com.syteto.tv.ui.home

import com.syteto.tv.data.TasteGenre
import kotlin.reflect.KProperty1

internal val tasteGenreId: KProperty1<TasteGenre, Int> = TasteGenre::id
