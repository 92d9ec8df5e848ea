package com.syteto.tv.ui.search

import com.syteto.tv.data.HeyMiraTurn
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.LiveChannel
import com.syteto.tv.data.LiveEventCard
import com.syteto.tv.data.LoadStatus
import com.syteto.tv.data.ResponseParsers

/**
 * Everything the search screen shows: the query, its VOD and live results, the Hey Mira answer,
 * the voice input state and the load status of each lane.
 */
data class SearchUiState(
    val query: String,
    val results: List<HomeItem>,
    val liveResults: List<LiveChannel>,
    val isSports: Boolean,
    val isLoading: Boolean,
    val error: String?,
    val agenticTurn: HeyMiraTurn?,
    val heyMiraReason: String?,
    val heyMiraLoading: Boolean,
    val voicePhase: VoiceInputState,
    val voicePartial: String?,
    val voiceError: String?,
    val liveGames: List<LiveEventCard>,
    val vodStatus: LoadStatus,
    val liveStatus: LoadStatus,
    val retriesExhausted: Boolean,
    val liveFirst: Boolean,
    val largeCards: Boolean = false,
    val notice: String? = null,
) {
    /** Whether any VOD result, live result or live game was found. */
    val hasAnyResults: Boolean
        get() = results.isNotEmpty() || liveResults.isNotEmpty() || liveGames.isNotEmpty()

    /** Status line for the search, or null while the trimmed query is shorter than two characters. */
    val buildStatusLine: String?
        get() {
            val trimmed = query.trim()
            // A query that is empty, whitespace or one character after trimming gets no status
            // line; for example, " a " trims to "a", of length 1.
            if (trimmed.length < 2) return null
            // Live games count as results here, so a search that finds only live games still
            // reports that something was found.
            val hasAny = hasAnyResults
            return ResponseParsers.searchStatusMessage(
                vodStatus,
                liveStatus,
                hasAny,
                retriesExhausted,
            )
        }

    // The names SearchScreenKt.kt reads, for the fields above.
    val partialTranscript: String? get() = voicePartial
    val voiceState: VoiceInputState get() = voicePhase
    val isAskingHeyMira: Boolean get() = heyMiraLoading
    val heyMiraTurn: HeyMiraTurn? get() = agenticTurn
    val channels: List<LiveChannel> get() = liveResults
    val hasResults: Boolean get() = hasAnyResults
    val statusLine: String? get() = buildStatusLine
}
