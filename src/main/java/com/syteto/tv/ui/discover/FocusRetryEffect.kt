package com.syteto.tv.ui.discover

import androidx.compose.ui.focus.FocusRequester

/**
 * Asks the requester for focus, ignoring any exception the request throws.
 */
suspend fun FocusRetryEffect(retryFocus: FocusRequester) {
                    runCatching { retryFocus.requestFocus() }
                }
