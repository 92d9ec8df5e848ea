package com.syteto.tv.ui.livetv

suspend fun railRestore(rails: List<LiveRail>, rowStates: Map<String, androidx.compose.foundation.lazy.L_2>, list: androidx.compose.foundation.lazy.L_2, requests: Map<String, androidx.compose.ui.focus.C_2>) {
    // This always restores to the first rail and first tile with the flag false.
    LiveTvUi.restoreScrollPosition(rails, rowStates, list, requests, 0, 0, false)
}
