package com.syteto.tv

import com.syteto.tv.data.HomeItem

/**
 * Route holding the item and the chooseSource flag; equality compares both fields.
 */
data class EpisodePicker(val item: HomeItem, val chooseSource: Boolean) : Route
