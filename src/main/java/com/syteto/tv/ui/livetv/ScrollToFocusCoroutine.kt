/*
 * Brings focus back to the remembered tile when rails exist and otherwise runs the liveTab calls;
 * nothing happens while search is open. ignoreLong does nothing with its argument.
 */
package com.syteto.tv.ui.livetv

import com.syteto.tv.ui.home.HomeMappingLambda
import kotlin.coroutines.coroutineContext

// Empty frame callback.
fun ignoreLong(value: Long) {}

suspend fun scrollToFocus(
    searchOpen: Boolean,
    rails: List<LiveRail>,
    restore: Int,
    liveTab: androidx.compose.ui.focus.C_2,
    vm: LiveTvViewModel,
    rowStates: Map<String, androidx.compose.foundation.lazy.L_2>,
    list: androidx.compose.foundation.lazy.L_2,
    requests: Map<String, androidx.compose.ui.focus.C_2>,
) {
    if (searchOpen) return
    if (rails.isNotEmpty()) {
        // The remembered tile is keyed as "railKey/tileKey"; fall back to the first row and tile.
        var index = rails.indexOfFirst { rail ->
            rail.tiles.any { rail.key + "/" + it.key == vm.lastFocusKey }
        }
        // For lastFocusKey "news/7", the rail keyed "news" that holds tile "7" supplies index and
        // index2; with no match, both fall back to 0, the first rail and tile.
        if (index < 0) {
            index = 0
        }
        var index2 = rails.get(index).tiles.indexOfFirst { tile ->
            rails.get(index).key + "/" + tile.key == vm.lastFocusKey
        }
        if (index2 < 0) {
            index2 = 0
        }
        // restore above zero sets the final flag to true; zero or a negative value passes false.
        LiveTvUi.restoreScrollPosition(rails, rowStates, list, requests, index, index2, restore > 0)
        return
    }
    androidx.compose.runtime.b_2.t(coroutineContext).y(HomeMappingLambda(15))
    androidx.compose.ui.focus.C_2.b(liveTab)
}
