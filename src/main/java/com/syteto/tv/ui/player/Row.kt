/*
 * A keyed text row that can optionally carry a live channel or a live event card; both default to
 * null.
 */
package com.syteto.tv.ui.player

import com.syteto.tv.data.LiveChannel2 as LiveChannel
import com.syteto.tv.data.LiveEventCard

data class Row(val key: String, val text: String, val channel: LiveChannel? = null, val game: LiveEventCard? = null)
