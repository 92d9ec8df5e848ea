/*
 * Handles a tap on the card at index, read at click time: explicit playable false is ignored (null
 * proceeds), content selects it with a null feed, and "no_sources" calls the fallback.
 */
package com.syteto.tv.ui.livetv

import com.syteto.tv.data.LiveEventCard
import com.syteto.tv.data.EventFeedHelper

internal class CellClickAction(private val items: List<LiveEventCard>, private val index: Int, private val onSelect: (LiveEventCard, String?) -> Unit, private val onNoSources: () -> Unit) : () -> Unit { override fun invoke() { val card = items[index]; if (card.playable == false) return; if (LiveTvComposables.hasContent(card)) { onSelect(card, null) } else if (EventFeedHelper.sourceStatus(card) == "no_sources") { onNoSources() } } }
