package com.syteto.tv.ui.player

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import java.util.WeakHashMap

// PlayerScreenState's focused and last-focused alternative (ui/browse DispatchingFunction kind 7,
// an alternative's focus handler, is their one caller): the index focused now (-1 while none is)
// and the last one focused, which survives the blur. Kept per screen state beside the class.
private val altIndices = WeakHashMap<PlayerScreenState, Pair<MutableIntState, MutableIntState>>()

private fun PlayerScreenState.altIndexStates(): Pair<MutableIntState, MutableIntState> =
    synchronized(altIndices) { altIndices.getOrPut(this) { mutableIntStateOf(-1) to mutableIntStateOf(-1) } }

val PlayerScreenState.focusedAltIndex: MutableIntState get() = altIndexStates().first

val PlayerScreenState.lastFocusedAltIndex: MutableIntState get() = altIndexStates().second
