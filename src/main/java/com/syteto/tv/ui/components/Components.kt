// The merged facade ComponentsKt its callers name: links out, padded text and the live prompt line.
package com.syteto.tv.ui.components

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import theme.LocalAppColors

/** Opens [url] in the device's browser; a device without one ignores it. */
fun openUrl(context: Context, url: String) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (_: ActivityNotFoundException) {
    }
}

/** A packed TextUnit (sp or em in the top bits, the value's float bits below). */
private fun textUnit(packed: Long): TextUnit {
    val value = Float.fromBits(packed.toInt())
    return when (packed ushr 32) {
        1L -> value.sp
        2L -> value.em
        else -> TextUnit.Unspecified
    }
}

/** [text] on [background] with its own padding (dp), size and line height packed as TextUnits. */
@Composable
fun PaddedText(
    text: String,
    fontSize: Long,
    modifier: Modifier = Modifier,
    foreground: Long,
    background: Long,
    fontWeight: FontWeight? = null,
    lineHeight: Long = 0L,
    paddingStart: Float = 8f,
    paddingEnd: Float = 8f,
    paddingVertical: Float = 4f,
) = Text(
    text,
    modifier
        .background(Color(background.toULong()), RoundedCornerShape(6.dp))
        .padding(start = paddingStart.dp, end = paddingEnd.dp, top = paddingVertical.dp, bottom = paddingVertical.dp),
    color = Color(foreground.toULong()),
    fontSize = textUnit(fontSize),
    fontWeight = fontWeight,
    lineHeight = textUnit(lineHeight),
)

/** Live TV's prompt line: [message] and, under it, the [label] of what to do. */
@Composable
fun LiveTvPrompt(modifier: Modifier, message: String, label: String) {
    val colors = LocalAppColors.current
    Column(modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(message, color = colors.textPrimary, fontSize = 17.sp)
        Text(label, color = colors.accent, fontSize = 14.sp, fontWeight = FontWeight.Medium)
    }
}
