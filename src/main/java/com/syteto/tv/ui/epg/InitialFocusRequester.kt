package com.syteto.tv.ui.epg

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.syteto.tv.data.LiveChannel
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.InitialFocusRequester(orderedChannels: List<LiveChannel>, initialFocusClaimed: MutableState<Boolean>, initialFocus: FocusRequester) {
    // With an empty list the flag stays false, so a later call can still claim focus.
    if (!initialFocusClaimed.value && orderedChannels.isNotEmpty()) {
        // Request the initial focus only once.
        // runCatching ignores a failing focus request.
        runCatching { initialFocus.requestFocus() }
        // The flag is set even if requestFocus threw, so a failed attempt is never retried.
        initialFocusClaimed.value = true
    }
}
