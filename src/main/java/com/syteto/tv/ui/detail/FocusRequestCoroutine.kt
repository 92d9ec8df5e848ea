package com.syteto.tv.ui.detail

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

/** Coroutine body that requests focus on [skipFocus]; a failed request is ignored. */
internal fun skipFocusRequest(skipFocus: FocusRequester): suspend CoroutineScope.() -> Unit = {
    runCatching { skipFocus.requestFocus() }
}
