// The merged facade ComponentsKt its callers name: links out, padded text, the own-source prompts and
// the item's button block (the last in the compiled form its restart lambda calls).
package com.syteto.tv.ui.components

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import com.syteto.tv.data.HomeItem
import composebridge.ComposeBridge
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

/** A panel saying the title's sources could not be looked up: Try again ([onRefresh]) and Back. */
@Composable
fun SourceLookupFailure(onRefresh: () -> Unit, onBack: () -> Unit, modifier: Modifier, title: String, message: String, actionButtonText: String) {
    val colors = LocalAppColors.current
    Column(modifier.padding(32.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(title, color = colors.textPrimary, fontSize = 22.sp, fontWeight = FontWeight.SemiBold)
        Text(message, color = colors.textSecondary, fontSize = 15.sp)
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            ActionButton(actionButtonText, onRefresh)
            ActionButton("Back", onBack)
        }
    }
}

/** Live TV's prompt line: [message] and, under it, the [label] of what to do. */
@Composable
fun LiveTvPrompt(modifier: Modifier, message: String, label: String) {
    val colors = LocalAppColors.current
    Column(modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(message, color = colors.textPrimary, fontSize = 17.sp)
        Text(label, color = colors.accent, fontSize = 14.sp, fontWeight = FontWeight.Medium)
    }
}

/** The invitation to bring one's own sources: [title], [text] and Connect ([onClick]). */
@Composable
fun BringYourOwnSources(onClick: () -> Unit, modifier: Modifier, title: String, text: String) {
    val colors = LocalAppColors.current
    Column(
        modifier.background(colors.surface, RoundedCornerShape(16.dp)).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text(title, color = colors.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
        Text(text, color = colors.textSecondary, fontSize = 14.sp)
        ActionButton("Connect", onClick)
    }
}

/**
 * An item's button block, in the compiled form its callers use: the title and [label], the
 * primary, secondary and tertiary actions, the [content] slot, then [items] as buttons
 * ([onClickItem]; [onFocus] hears the focused one). [focusRequester] sits on the primary action,
 * [secondaryFocusRequester] on the first item; [onSelect], [onKey] and [onResult] hear the item,
 * the active flag and the details flag.
 */
fun ButtonComponents(
    item: HomeItem,
    active: Boolean,
    label: String,
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit,
    onTertiaryAction: () -> Unit,
    modifier: Modifier,
    content: @Composable () -> Unit,
    onSelect: (HomeItem) -> Unit,
    items: List<*>,
    onFocus: (Any?) -> Unit,
    onClickItem: (Any?) -> Unit,
    focusRequester: FocusRequester,
    secondaryFocusRequester: FocusRequester,
    onKey: (Boolean) -> Unit,
    showDetails: Boolean,
    onResult: (Boolean) -> Unit,
    composer: Composer,
    changed: Int,
) = ComposeBridge.run(composer, changed) {
    val colors = LocalAppColors.current
    Column(modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(item.title, color = colors.textPrimary, fontSize = 24.sp, fontWeight = FontWeight.Bold)
        Text(label, color = if (active) colors.accent else colors.textSecondary, fontSize = 14.sp)
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            ActionButton("Play", { onSelect(item); onPrimaryAction() }, focusRequester = focusRequester)
            ActionButton("More", { onResult(showDetails); onSecondaryAction() })
            ActionButton("Back", { onKey(active); onTertiaryAction() })
        }
        content()
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            items.forEachIndexed { index, entry ->
                Box(Modifier.width(180.dp)) {
                    NavSurface(
                        onClick = { onClickItem(entry) },
                        modifier = (if (index == 0) Modifier.focusRequester(secondaryFocusRequester) else Modifier).onFocusChanged { if (it.isFocused) onFocus(entry) },
                        selected = false,
                    ) { Text(entry.toString(), color = colors.textPrimary, fontSize = 14.sp, maxLines = 1) }
                }
            }
        }
    }
}
