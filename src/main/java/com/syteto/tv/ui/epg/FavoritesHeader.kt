/*
 * Draws the inside of the favourites filter chip as a row holding a star icon, the label
 * "Favorites" and, when count is above zero, the count. The icon uses the focus colour when
 * favourited or focused and the muted text colour otherwise. The label and the count use the
 * favourite colour when favourited, the focus colour when only focused, and otherwise muted text
 * for the label and accent for the count. The large flag scales padding, icon size and font sizes
 * together.
 */
package com.syteto.tv.ui.epg

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import app.theme.AppColors
import app.util3.AppUtils

internal class FavoritesHeader(
    private val count: Int,
    private val favoritedState: MutableState<Boolean>,
    private val colors: AppColors,
    private val large: Boolean,
    private val focused: Boolean
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // The plain Modifier serves as the starting point for each child's own modifier.
        val modifier: Modifier = Modifier
        val icon: ImageVector = AppUtils.getStarIcon()
        // The value is read during composition, so a change to favoritedState recomposes the
        // header.
        val favorited: Boolean = favoritedState.value
        val tint: Color = if (favorited || focused) colors.focus else colors.textMuted
        scope.run {
            // Large mode uses 16 by 10 dp padding, an 18 dp icon, a 16 sp label and a 14 sp count;
            // otherwise it uses 12 by 7, 15, 13 and 11.
            Row(
                modifier = modifier.padding(
                    horizontal = if (large) 16.dp else 12.dp,
                    vertical = if (large) 10.dp else 7.dp
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = modifier.size(if (large) 18.dp else 15.dp),
                    tint = tint
                )
                Spacer(modifier.width(6.dp))
                Text(
                    "Favorites",
                    color = if (favorited) colors.favorite else if (focused) colors.focus else colors.textMuted,
                    fontSize = if (large) 16.sp else 13.sp,
                    fontWeight = if (focused) FontWeight.SemiBold else FontWeight.Medium
                )
                // A count of zero or below shows no number and no extra spacer.
                if (count > 0) {
                    Spacer(modifier.width(5.dp))
                    Text(
                        count.toString(),
                        color = if (favorited) colors.favorite else if (focused) colors.focus else colors.accent,
                        fontSize = if (large) 14.sp else 11.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }
        }
    }
}
