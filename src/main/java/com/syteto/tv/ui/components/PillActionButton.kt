package com.syteto.tv.ui.components

import android.view.SoundEffectConstants
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusRestorer
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Button
import androidx.tv.material3.Icon
import androidx.tv.material3.Text

/**
 * A rounded action of the detail screen: [icon] and [label] in one pill. A disabled pill is shown
 * but cannot be clicked; [focusRequester], when given, lets the screen move focus onto it.
 */
@Composable
fun PillActionButton(
    icon: ImageVector,
    label: String,
    onClick: () -> Unit,
    focusRequester: FocusRequester?,
    enabled: Boolean,
) {
    Button(
        onClick = onClick,
        modifier = if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier,
        enabled = enabled,
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(8.dp))
        Text(label)
    }
}

/** The TV's focus sound when the control gains focus. */
@Composable
fun Modifier.tvFocusFeedback(): Modifier {
    val view = LocalView.current
    return onFocusChanged { if (it.isFocused) view.playSoundEffect(SoundEffectConstants.NAVIGATION_DOWN) }
}

/** A rail that focus re-enters on the item it left from, not on its first item. */
@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.restoreRailFocus(): Modifier = focusRestorer()
