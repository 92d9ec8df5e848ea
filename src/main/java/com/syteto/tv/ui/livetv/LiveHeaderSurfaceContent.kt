/*
 * Builds the content of a programme header cell. It draws the title, styled by the selected,
 * pressed and loading flags. When the cell is selected and the programme has a positive duration,
 * it also draws a thin progress bar along the bottom showing how much has aired.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import com.syteto.tv.data.EpgProgram
import app.theme.AppColors

fun liveHeaderSurfaceContent(
    header: EpgProgram,
    isSelected: Boolean,
    colors: AppColors,
    isLoading: Boolean,
    nowMillis: Long,
    isPressed: State<Boolean>
): @Composable BoxScope.() -> Unit = {
    val verticalPadding = 4.dp
    Box(
        modifier = Modifier.fillMaxSize().padding(horizontal = 8.dp, vertical = verticalPadding),
        contentAlignment = Alignment.CenterStart
    ) {
        // The title uses the secondary colour unless the cell is pressed or selected. A selected
        // title gets bottom padding to leave space for the progress bar. Loading uses 13sp and
        // otherwise 11sp.
        Text(
            text = header.title,
            modifier = Modifier.fillMaxWidth().padding(bottom = if (!isSelected) 0.dp else verticalPadding),
            color = if (!isPressed.value && !isSelected) colors.textSecondary else colors.textPrimary,
            fontSize = if (isLoading) 13.sp else 11.sp,
            fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal,
            overflow = TextOverflow.Ellipsis,
            softWrap = true,
            maxLines = 2
        )
        if (isSelected) {
            val stop = header.stop
            val start = header.start
            // Skipping zero or negative durations avoids dividing by zero. For example, start
            // 1000, stop 3000 and now 2500 give 1500/2000 = 0.75. A now before start clamps to 0.
            if (stop > start) {
                // Share of the programme that has already aired
                val progress = ((nowMillis - start).toFloat() / (stop - start)).coerceIn(0f, 1f)
                // Aligned bottom-start with fillMaxWidth(progress), the bar grows from left to
                // right across the cell as the programme airs.
                Box(
                    modifier = Modifier.align(Alignment.BottomStart)
                        .fillMaxWidth(progress)
                        .height(2.dp)
                        .background(accentColor.copy(alpha = 0.9f), RectangleShape)
                )
            }
        }
    }
}
