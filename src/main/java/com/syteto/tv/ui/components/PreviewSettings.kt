package com.syteto.tv.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import theme.LocalAppPalette

/**
 * How the Home hero previews titles: [mode] "off" plays no preview, [quality] caps the preview
 * stream, and [muteAudio] starts previews muted.
 */
data class PreviewSettings(
    val mode: String = "off",
    val quality: String = "auto",
    val muteAudio: Boolean = true,
) {
    fun enabled(): Boolean = mode != "off"

    fun muted(): Boolean = muteAudio
}

/** The preview settings in force; nothing in the app changes them yet, so previews stay off. */
@Composable
fun rememberPreviewSettings(): State<PreviewSettings> = remember { mutableStateOf(PreviewSettings()) }

/** Tells once that the hero previews titles; OK (or Back) dismisses it. */
@Composable
fun PreviewHintDialog(onDismiss: () -> Unit) {
    val palette = LocalAppPalette.current
    val okFocus = remember { FocusRequester() }
    Dialog(onDismissRequest = onDismiss) {
        Column(
            Modifier
                .width(420.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(palette.surface)
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text("Previews play on the hero when a title is focused.", color = palette.textPrimary, fontSize = 16.sp)
            Surface(onClick = onDismiss, modifier = Modifier.focusRequester(okFocus)) {
                Text("OK", Modifier.padding(horizontal = 20.dp, vertical = 10.dp), color = palette.textPrimary)
            }
        }
    }
    PrimaryFocusRequest(okFocus)
}
