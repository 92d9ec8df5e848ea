/*
 * Animates the given scroll state back to offset 0, suspending while it runs.
 */
package com.syteto.tv.ui.detail

import androidx.compose.foundation.ScrollState

suspend fun resetDetailScroll(detailScrollState: ScrollState) {
    detailScrollState.animateScrollTo(0)
}
