/*
 * Value wrapper around one LiveEventCard; equality follows that card's equality.
 */
package com.syteto.tv.ui.player

import com.syteto.tv.data.LiveEventCard

data class OtherGame(val game: LiveEventCard)
