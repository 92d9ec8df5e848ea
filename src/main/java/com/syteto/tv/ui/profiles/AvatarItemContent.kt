/*
 * Draws one clickable avatar tile for the item at index. Clicking writes that index into the
 * shared selectedAvatar state, so every tile reading that state recomputes whether it is selected.
 * Focus is tracked per tile and passed to both the focus motion modifier and the tile content.
 */
package com.syteto.tv.ui.profiles

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Glow
import androidx.tv.material3.Surface
import com.syteto.tv.ui.components.premiumFocusMotion
import com.syteto.tv.ui.player.avatarTileContent
import app.theme.AppColors

@Composable
fun AvatarItemContent(
    items: List<String>,
    index: Int,
    tokens: AppColors,
    selectedAvatar: MutableIntState,
) {
    // Throws if index is outside items.
    val item = items[index]
    // Remembered per tile and false until the first focus event arrives.
    val isFocused = remember { mutableStateOf(false) }
    // Reading intValue here makes the tile recompose whenever the selection moves.
    val selected = index == selectedAvatar.intValue
    // An Int argument means 22 percent of the shorter side; the same shape goes to the Surface and
    // the tile content so their corners match.
    val shape = RoundedCornerShape(22)
    // A focusedScale of 1f keeps the Surface at normal size when focused.
    Surface(
        onClick = { selectedAvatar.intValue = index },
        shape = ClickableSurfaceDefaults.shape(shape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = tokens.surface,
            focusedContainerColor = tokens.surfaceFocused,
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1f),
        glow = ClickableSurfaceDefaults.glow(
            focusedGlow = Glow(elevationColor = tokens.focusGlow, elevation = 8.dp),
        ),
        modifier = Modifier.width(84.dp)
            .onFocusChanged { isFocused.value = it.isFocused }
            .premiumFocusMotion(isFocused.value, 1f, 3.dp),
        content = avatarTileContent(item, selected, tokens, shape, isFocused),
    )
}
