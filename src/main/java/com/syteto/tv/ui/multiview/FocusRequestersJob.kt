package com.syteto.tv.ui.multiview

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

/**
 * Only index 0 is focused; later requesters in the list are never touched.
 */
internal fun CoroutineScope.focusRequestersJob(focusRequesters: List<FocusRequester>) {
    // Focus the first tile; failures (e.g. no tiles) are ignored.
    runCatching { focusRequesters[0].requestFocus() }
}
