package com.syteto.tv.ui.components

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.focus.FocusRequester

/**
 * The side rail's focus target, which a screen's top row hands focus to on Up. A screen shown
 * without a rail gets a requester that no node holds, so the request does nothing.
 */
val LocalRailFocusRequester = staticCompositionLocalOf { FocusRequester() }
