// The merged object SectionComponents its callers import from `components`: the multi-view's
// controls row (SlotControls) and its chips (SlotHeader), written from their callers
// (ui/multiview SlotControlComposable, SlotHeaderComposable) for the wall in ui/multiview.
package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Fullscreen
import androidx.compose.material.icons.filled.GridView
import androidx.compose.material.icons.filled.Save
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import theme.LocalAppColors

object SectionComponents {
    /**
     * The wall's controls: Add channel, Change channel, Full screen and Remove (the last three on
     * the focused tile, while there is one), Save layout, one chip per tile count up to
     * [maxTiles] ([onTileCount]), "Got it" while the connection hint shows; [onChromeFocus] hears
     * whether focus is in the row.
     */
    @Composable
    @JvmStatic
    fun SlotControls(
        tileCount: Int,
        maxTiles: Int,
        hasTiles: Boolean,
        showHint: Boolean,
        onDismissHint: () -> Unit,
        onAdd: () -> Unit,
        onChange: () -> Unit,
        onFullScreen: () -> Unit,
        onTileCount: (Int) -> Unit,
        onRemove: () -> Unit,
        onSave: () -> Unit,
        onChromeFocus: (Boolean) -> Unit,
    ) {
        val colors = LocalAppColors.current
        Row(
            Modifier.padding(horizontal = 24.dp, vertical = 12.dp).onFocusChanged { onChromeFocus(it.hasFocus) },
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SlotHeader("Add channel", Icons.Default.Add, false, remember { FocusRequester() }, onAdd, {}, {})
            if (hasTiles) {
                SlotHeader("Change channel", Icons.Default.SwapHoriz, false, remember { FocusRequester() }, onChange, {}, {})
                SlotHeader("Full screen", Icons.Default.Fullscreen, false, remember { FocusRequester() }, onFullScreen, {}, {})
                SlotHeader("Remove", Icons.Default.Close, false, remember { FocusRequester() }, onRemove, {}, {})
                SlotHeader("Save layout", Icons.Default.Save, false, remember { FocusRequester() }, onSave, {}, {})
            }
            for (count in 1..maxTiles) {
                SlotHeader(if (count == 1) "1 tile" else "$count tiles", Icons.Default.GridView, count == tileCount, remember { FocusRequester() }, { onTileCount(count) }, {}, {})
            }
            if (showHint) SlotHeader("Got it", Icons.Default.Check, false, remember { FocusRequester() }, onDismissHint, {}, {})
            Text("$tileCount of $maxTiles live tiles", color = colors.textSecondary, fontSize = 13.sp)
        }
    }

    /** One chip: [icon] and [label], accented while [selected]; select runs [onClick], a long press [onLongClick], focus [onFocused]. */
    @Composable
    @JvmStatic
    fun SlotHeader(
        label: String,
        icon: ImageVector,
        selected: Boolean,
        focusRequester: FocusRequester,
        onClick: () -> Unit,
        onLongClick: () -> Unit,
        onFocused: () -> Unit,
    ) {
        val colors = LocalAppColors.current
        Surface(
            onClick = onClick,
            onLongClick = onLongClick,
            modifier = Modifier.focusRequester(focusRequester).onFocusChanged { if (it.isFocused) onFocused() },
            colors = ClickableSurfaceDefaults.colors(
                containerColor = if (selected) colors.accentTint else colors.surfaceElevated,
                focusedContainerColor = colors.accent,
            ),
        ) {
            Row(Modifier.padding(horizontal = 14.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp), tint = colors.textPrimary)
                Text(label, modifier = Modifier.padding(start = 6.dp), color = colors.textPrimary, fontSize = 14.sp)
            }
        }
    }
}
