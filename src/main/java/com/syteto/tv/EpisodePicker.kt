/*
 * A navigation route that holds a home item and a source-choice flag.
 */
package com.syteto.tv

import com.syteto.tv.data.HomeItem

data class EpisodePicker(@JvmField val item: HomeItem, @JvmField val chooseSource: Boolean) : Route
