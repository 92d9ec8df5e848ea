/*
 * Handles a feed pick for the card at index: explicit playable false does nothing, a card with
 * content is selected with the chosen feed id, and "no_sources" calls the fallback.
 */
package com.syteto.tv.ui.livetv

import com.syteto.tv.data.LiveEventCard
import com.syteto.tv.data.EventFeedHelper

internal class FeedSelectAction(private val items: List<LiveEventCard>, private val index: Int, private val onSelect: (LiveEventCard, String?) -> Unit, private val onNoSources: () -> Unit) : (String) -> Unit { override fun invoke(feedId: String) { val card = items[index]; if (card.playable == false) return; if (LiveTvComposables.hasContent(card)) { onSelect(card, feedId) } else if (EventFeedHelper.sourceStatus(card) == "no_sources") { onNoSources() } } }
