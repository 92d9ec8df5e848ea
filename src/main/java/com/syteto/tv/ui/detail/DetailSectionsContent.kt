/*
 * Composable callable that draws one of several small labels chosen by an integer variant: a
 * synopsis toggle, a Refresh label, two Retry labels, or, for any other value, a Version header.
 * The expanded flag means something different in each variant: it picks the toggle text for 0, the
 * font size for 1 to 3, and for any other value whether a switching-status line appears below the
 * header. The scope argument is never read.
 */
package com.syteto.tv.ui.detail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import com.syteto.tv.ui.player.SettingsSectionHeader
import app.theme.AppColors

class DetailSectionsContent(
    private val expanded: Boolean,
    private val colors: AppColors,
    private val variant: Int
) : @Composable (Any?) -> Unit {

    /**
     * Takes colors first and only passes the arguments on in the primary constructor's order, so
     * both argument orders build the same object.
     */
    constructor(colors: AppColors, expanded: Boolean, variant: Int) : this(expanded, colors, variant)

    @Composable
    override fun invoke(scope: Any?) {
        // Variants 2 and 3 differ only in horizontal padding, 20 dp against 16 dp; negative values
        // and values above 3 fall through to the Version column.
        when (variant) {
            0 -> Text(
                text = if (expanded) "Show Less" else "Read Full Synopsis",
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                color = colors.toggleText,
                fontSize = 12.sp,
                fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
            )
            1 -> Text(
                text = "Refresh",
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 10.dp),
                color = colors.refreshText,
                fontSize = if (expanded) 16.sp else 14.sp,
                fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
            )
            2 -> Text(
                text = "Retry",
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
                color = colors.retryText,
                fontSize = if (expanded) 16.sp else 14.sp,
                fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
            )
            3 -> Text(
                text = "Retry",
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                color = colors.retryText,
                fontSize = if (expanded) 16.sp else 14.sp,
                fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
            )
            else -> Column {
                SettingsSectionHeader("Version")
                if (expanded) {
                    Text(
                        text = "Switching version…",
                        modifier = Modifier.padding(start = 16.dp, top = 2.dp, bottom = 4.dp),
                        color = colors.statusText,
                        fontSize = 12.sp
                    )
                }
            }
        }
    }
}
