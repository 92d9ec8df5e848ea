package com.syteto.tv.ui.components

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Button
import androidx.tv.material3.FilterChip
import androidx.tv.material3.Text

// The small controls Settings' sections call (SourcesStatusContent's link buttons, LiveTvContent's
// area and language chips), written from those callers.

/** The gap between the buttons of a row of actions. */
val ButtonRowSpacing: Dp = 12.dp

/** A labelled action button; [focusRequester], when given, lets the screen move focus onto it. */
@Composable
fun TvActionButton(label: String, onClick: () -> Any?, focusRequester: FocusRequester? = null) {
    Button({ onClick() }, (focusRequester?.let { Modifier.focusRequester(it) } ?: Modifier).height(44.dp)) { Text(label) }
}

/** A chip with [text], marked while [selected]. */
@Composable
fun OptionChip(selected: Boolean, text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    FilterChip(selected, onClick, modifier) { Text(text) }
}
