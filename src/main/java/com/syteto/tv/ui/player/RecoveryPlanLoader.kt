/*
 * Sets state.multiviewVerdict for the current item. It is cleared first and stays null when
 * multiview is unusable or the item is not live; otherwise it holds a Verdict built from the
 * capacity reported for the focused slot's source. A failed or inconclusive lookup always yields a
 * disallowed verdict.
 */
package com.syteto.tv.ui.player

import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.PlaybackItem

/**
 * Clears the multiview verdict, then, for an eligible live item, asks the provider for the
 * connection capacity of the focused source and publishes whether multiview may run and,
 * if not, why.
 */
suspend fun loadMultiviewVerdict(
    state: PlayerScreenState,
    item: PlaybackItem,
    candidates: List<String>,
    prepApi: ApiClient,
) {
    // Cleared before the suspending fetch so readers never see the previous item's verdict while
    // this one is pending.
    state.multiviewVerdict.value = null
    if (!state.canUseMultiview() || !item.isLive) return

    val slots = state.slotIds()
    // With no slots the candidate list is used instead; an index outside the list or an id missing
    // from sourcesById leaves profileId null.
    val effective = slots.ifEmpty { candidates }
    val focused = effective.getOrNull(state.focusedSlotIndex.h())
    val profileId = focused.let { id ->
        state.sourcesById()[id ?: return@let null]?.connId
    }
    // Any exception from the fetch becomes null, which falls into the first disallowed case.
    val capacity = runCatching { prepApi.fetchCapacity(profileId, 1) }.getOrNull()

    val verdict =
        if (capacity == null || capacity.status == "unknown" || capacity.maxConnections == null) {
            Verdict(
                allowed = false,
                message = "We can't confirm your provider allows two streams.",
            )
        } else {
            val limit = capacity.maxConnections
            val provider = capacity.activeConnections ?: 0
            // ourStreams is raised to at least 1.
            val foreground = maxOf(capacity.ourStreams, 1)
            if (limit <= 1) {
                Verdict(
                    allowed = false,
                    message = "Your provider allows 1 stream at a time, so multiview isn't available on this source.",
                )
            } else if (maxOf(provider, foreground) + 1 > limit) {
                Verdict(
                    allowed = false,
                    message = capacity.message
                        ?: "Your provider's stream limit is in use right now, so multiview isn't available.",
                )
            } else {
                Verdict(
                    allowed = capacity.status == "available" && limit >= 2,
                    message = when {
                        capacity.status == "available" && limit >= 2 -> null
                        capacity.status == "unknown" -> "We can't confirm your provider allows two streams."
                        capacity.status == "single_connection" -> {
                            capacity.message
                                ?: "Your provider allows 1 stream at a time, so multiview isn't available on this source."
                        }

                        capacity.status == "at_limit" -> {
                            capacity.message
                                ?: "Your provider's stream limit is in use right now, so multiview isn't available."
                        }

                        else -> capacity.message ?: "Multiview isn't available on this source."
                    },
                )
            }
        }
    state.multiviewVerdict.value = verdict
}
