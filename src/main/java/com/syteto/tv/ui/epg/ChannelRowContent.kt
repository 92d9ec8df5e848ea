/*
 * Draws one program cell of the guide. When the program is on now, a thin progress strip runs
 * along the bottom edge. Next to the strip sit a title line and a time line, plus a reminder
 * toggle that appears only while the cell is both selected and focused. The constructor holds all
 * display inputs, and invoke draws them inside one full-size Box. Colours come from the `channel`
 * palette. Reading `focusState.value` during composition means each focus change recomposes the
 * cell, which updates the title colour and the toggle.
 */
package com.syteto.tv.ui.epg

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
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

class ChannelRowContent(
    val isOnNow: Boolean,
    val program: EpgProgram,
    val nowMillis: Long,
    val channel: AppColors,
    val isCompact: Boolean,
    val isSelected: Boolean,
    val nextProgram: (() -> Unit)?,
    val showAccent: Boolean,
    val focusState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        Box(modifier = Modifier.fillMaxSize()) {
            val start = program.start
            val stop = program.stop
            
            // Progress bar for on-now
            if (isOnNow) {
                // Programs without a stop time are treated as one hour long
                val end = if (stop > 0L) stop else start + 3600
                // Progress is elapsed time over duration, clamped to 0..1. With start 1000, end
                // 5000 and nowMillis 3000, this gives 2000 / 4000 = 0.5. The coerceAtLeast(1L)
                // keeps the divisor non-zero when end equals start.
                val progress = ((nowMillis - start).toFloat() / (end - start).coerceAtLeast(1L)).coerceIn(0f, 1f)
                // The full-width track is drawn first so the partial fill drawn after it lies on
                // top.
                Box(
                    Modifier.align(Alignment.BottomStart).fillMaxWidth(1f).height(2.dp)
                        .background(channel.progressTrack, RectangleShape)
                )
                // fillMaxWidth(progress) sizes the fill as a fraction of the cell width. At 0.5 it
                // covers half the track.
                Box(
                    Modifier.align(Alignment.BottomStart).fillMaxWidth(progress).height(2.dp)
                        .background(channel.accent.copy(alpha = 0.9f), RectangleShape)
                )
            }
            
            Row(
                modifier = Modifier.fillMaxSize().padding(horizontal = if (isCompact) 10.dp else 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the text column all the width the toggle leaves, so the toggle
                // keeps its own size.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(1.dp)
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        if (showAccent) {
                            Box(
                                Modifier.padding(end = 5.dp).size(5.dp)
                                    .background(channel.indicator, CircleShape)
                            )
                        }
                        
                        // The first matching case wins: focus beats on-now, and on-now beats
                        // selected. A cell that is focused and on now uses focusedText.
                        val textColor = when {
                            focusState.value -> channel.focusedText
                            isOnNow -> channel.liveText
                            isSelected -> channel.mutedText
                            else -> channel.primaryText
                        }
                        
                        // weight(1f, fill = false) lets a long title shrink and end in an ellipsis
                        // instead of pushing other items out. A short title keeps its natural
                        // width.
                        Text(
                            text = program.title,
                            modifier = Modifier.weight(1f, fill = false),
                            color = textColor,
                            fontSize = if (isCompact) 18.sp else 17.sp,
                            fontWeight = if (isOnNow) FontWeight.SemiBold else FontWeight.Medium,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                    
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        if (isOnNow) {
                            Box(
                                Modifier.padding(end = 4.dp).size(5.dp)
                                    .background(channel.accent, CircleShape)
                            )
                            Text(
                                text = "ON NOW",
                                color = channel.accent,
                                fontSize = if (isCompact) 11.sp else 9.sp,
                                fontWeight = FontWeight.Bold,
                                letterSpacing = 0.7.sp
                            )
                            Spacer(Modifier.width(6.dp))
                        }
                        
                        // Uses the same start + 3600 fallback as the progress bar, so the label
                        // and the bar agree on the end time.
                        val timeText = "${formatClock(start)} - ${formatClock(if (stop > 0L) stop else start + 3600)}"
                        Text(
                            text = timeText,
                            color = channel.mutedText,
                            fontSize = if (isCompact) 11.sp else 9.sp,
                            fontWeight = FontWeight.Normal
                        )
                    }
                }
                
                // Action button, shown only while this program is focused
                if (isSelected && nextProgram != null) {
                    // The toggle shows only when three things hold at once: the cell is selected,
                    // nextProgram is non-null and the cell is focused.
                    if (focusState.value) {
                        Spacer(Modifier.width(6.dp))
                        ReminderToggle(showAccent, nextProgram, isCompact)
                    }
                }
            }
        }
    }
}
