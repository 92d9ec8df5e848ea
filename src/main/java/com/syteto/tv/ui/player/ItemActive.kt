package com.syteto.tv.ui.player

import androidx.compose.runtime.State
import com.syteto.tv.data.PlaybackItem

/**
 * Whether the screen still plays [item] for someone (LanguageRowCallback kind 11, the check a
 * delayed quality upgrade makes before it switches): both of the screen's flags hold, it still has
 * its player and its sources have not all failed.
 */
fun isItemActive(item: PlaybackItem, state: PlayerScreenState, shown: State<Boolean>, inUse: State<Boolean>): Boolean =
    shown.value && inUse.value && state.player != null && !state.permanentFailure.value
