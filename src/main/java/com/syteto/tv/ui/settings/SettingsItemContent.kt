/*
 * Lays out one settings row inside an existing box, with the icon, title and optional subtitle on
 * the left and a switch on the right. Reading the shared isFocused state switches the icon and
 * title to focused colours and a bolder weight. The selected flag shrinks the icon and title. The
 * switch's checked state comes only from enabled, so it changes only when the caller updates
 * enabled in response to onClick.
 */
package com.syteto.tv.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon
import androidx.tv.material3.Switch
import androidx.tv.material3.Text
import app.theme.AppColors

@Composable
fun BoxScope.SettingsItemContent(
    enabled: Boolean,
    onClick: (Boolean) -> Unit,
    icon: ImageVector?,
    colors: AppColors,
    iconTint: Color?,
    selected: Boolean,
    title: String,
    subtitle: String?,
    isFocused: MutableState<Boolean>,
) {
    Row(
        modifier = Modifier.fillMaxSize().padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon and texts sit in their own row with 8 dp spacing, so SpaceBetween in the outer
        // row pushes only the switch to the right edge.
        Row(
            modifier = Modifier.padding(start = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (icon != null) {
                // Only the presence of a tint matters here, not its value.
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(if (selected) 16.dp else 24.dp),
                    tint = if (isFocused.value) colors.focusedIcon
                    else if (iconTint != null) colors.textPrimary
                    else colors.textSecondary,
                )
            }
            // When selected, the title is 14 sp instead of 15 sp, in step with the 16 dp instead
            // of 24 dp icon.
            Text(
                text = title,
                color = if (isFocused.value) colors.focusedText else colors.textPrimary,
                fontSize = (if (selected) 14 else 15).sp,
                fontWeight = if (isFocused.value) FontWeight.SemiBold else FontWeight.Medium,
            )
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    color = colors.textSecondary,
                    fontSize = 12.sp,
                )
            }
        }
        // Keyed on onClick, remember keeps the same adapter across recompositions until a
        // different onClick is passed.
        val onClickAdapter = remember(onClick) { { checked: Boolean -> onClick(checked) } }
        Switch(
            checked = enabled,
            onCheckedChange = onClickAdapter,
            modifier = Modifier.padding(end = 8.dp),
        )
    }
}
