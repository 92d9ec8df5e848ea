package com.syteto.tv.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Button
import androidx.tv.material3.Text

/*
 * The small shared parts the Live TV screen (ui/livetv/LiveTvUi.kt) calls from this package.
 */

/** A button showing one line of [text]. */
@Composable
fun ButtonLabel(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Button(onClick = onClick, modifier = modifier) {
        Text(text = text)
    }
}

/** The size of header chips. */
object ChipMetrics {
    val minWidth = 56.dp
    val cornerRadius = 20.dp
}

/** The focus target of the screen's navigation header (left of a row's first tile); Default when there is none. */
val LocalNavFocusRequester = staticCompositionLocalOf { FocusRequester.Default }

/** Keeps the element a D-pad focus stop. */
fun Modifier.dpadFocusable(): Modifier = focusProperties { canFocus = true }
