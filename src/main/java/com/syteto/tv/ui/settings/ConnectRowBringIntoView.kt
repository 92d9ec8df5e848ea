package com.syteto.tv.ui.settings

import androidx.compose.foundation.relocation.BringIntoViewRequester

/** Scrolls the connect row into view. */
private suspend fun bringConnectRowIntoView(connectRowInView: BringIntoViewRequester) {
    // Suspends until any needed scrolling finishes; scrolls only as far as needed.
    connectRowInView.bringIntoView()
}
