/*
 * Renders three kinds of guide content from one composable function object: a day header with the
 * current date and a row of day labels, a centered Multi-View prompt, and a numbered listing row.
 * Each public constructor fixes a kind code and packs its arguments into the shared data, index
 * and flag slots. invoke then unpacks them by that code. The caller supplies the scope argument,
 * which only the day header reads and which must then be a BoxWithConstraintsScope.
 */
package com.syteto.tv.ui.epg

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import com.syteto.tv.data.ListingEntry
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import app.theme.AppColors

/**
 * The private slots mean different things per kind. For the header, data is the day labels, index
 * the selected day and flag the compact mode. For the prompt, data is the focus state, index the
 * game count and flag the compact mode. For a row, data is the entry, index its zero-based
 * position and flag whether it is focused. Only the three constructors below set kind, so it is
 * always 0, 1 or 2, and the else branch handles kind 2.
 */
class EpgSectionContent private constructor(
    private val kind: Int,
    private val data: Any,
    private val index: Int,
    private val colors: AppColors,
    private val flag: Boolean
) : @Composable (Any) -> Unit {

    // Day header
    constructor(
        colors: AppColors, compact: Boolean,
        dayLabels: List<String>, selectedDay: Int
    ) : this(0, dayLabels, selectedDay, colors, compact)

    // Multi-View prompt
    constructor(
        gameCount: Int,
        focusState: MutableState<*>,
        colors: AppColors,
        compact: Boolean
    ) : this(1, focusState, gameCount, colors, compact)

    // Numbered entry row
    constructor(
        position: Int, focused: Boolean,
        colors: AppColors, entry: ListingEntry
    ) : this(2, entry, position, colors, focused)

    /**
     * Kinds 1 and 2 ignore the scope argument, so any host may call them.
     */
    @Composable
    override fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                // The cast is unchecked; the day-header constructor is the only one that sets kind
                // 0, and it puts a list of strings here.
                val dayLabels = data as List<String>
                val selectedDay = index
                val colors = colors
                val compact = flag
                // Casting fails at runtime unless the caller passes a BoxWithConstraintsScope. The
                // width left after the channel column is split into six equal day columns. For
                // instance, a 960.dp maximum width with a 240.dp channel column would give 120.dp
                // per column.
                val tierWidth =
                ((scope as BoxWithConstraintsScope).maxWidth - CHANNEL_COLUMN_WIDTH) / 6

                Column(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // System date "EEE, MMM d" in upper case
                        Box(
                            modifier = Modifier
                                .width(
                                    CHANNEL_COLUMN_WIDTH
                                )
                                .height(
                                    TIMELINE_HEIGHT
                                ),
                            contentAlignment = Alignment.CenterStart
                        ) {
                            // Reads the clock and the default time zone each time this composes,
                            // with no remember, so the shown date changes to a new day only when
                            // the header recomposes.
                            val systemDate = run {
                                val now =
                                    System.currentTimeMillis()
                                val tz = TimeZone.getDefault()
                                // Locale.US fixes English day and month names. Upper-casing with
                                // Locale.ROOT avoids locale-specific case rules such as the
                                // Turkish dotted i.
                                val sdf =
                                    SimpleDateFormat(
                                        "EEE, MMM d",
                                        Locale.US
                                    )
                                sdf.timeZone = tz
                                sdf.format(Date(now))
                                    .uppercase(Locale.ROOT)
                            }
                            // Compact mode gives larger text here (14.sp against 11.sp), and the
                            // day labels and the Multi-View prompt follow the same pattern.
                            Text(
                                text = systemDate,
                                color = colors.textSecondary,
                                fontSize =
                                if (compact) {
                                    14.sp
                                } else 11.sp,
                                fontWeight =
                                androidx.compose.ui.text.font.FontWeight.SemiBold,
                                letterSpacing =
                                1.2.sp,
                                modifier =
                                Modifier
                                    .padding(
                                        start = 16.dp
                                    )
                            )
                        }

                        // Day labels, each offset into its own column
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .height(
                                    TIMELINE_HEIGHT
                                )
                        ) {
                            // All labels share one box, and each is shifted right by tierWidth
                            // times its index, so label 3 starts three column widths from the
                            // box's left edge. A selectedDay that matches no index leaves every
                            // label unhighlighted.
                            dayLabels.forEachIndexed { dayIndex, label ->
                                val isSelected =
                                    dayIndex ==
                                            selectedDay
                                // fillMaxHeight with CenterStart centers each label vertically in
                                // the timeline height and pins it to its column's left edge.
                                Box(
                                    modifier = Modifier
                                        .offset(
                                            x = tierWidth *
                                                    dayIndex
                                        )
                                        .width(
                                            tierWidth
                                        )
                                        .fillMaxHeight(),
                                    contentAlignment =
                                        Alignment.CenterStart
                                ) {
                                    Text(
                                        text = label,
                                        color =
                                            if (isSelected) {
                                                colors.textPrimary
                                            } else colors.textSecondary,
                                        fontSize =
                                            if (compact) 15.sp else 12.sp,
                                        fontWeight =
                                            if (isSelected) {
                                                androidx.compose.ui.text.font.FontWeight.Bold
                                            } else androidx.compose.ui.text.font.FontWeight.Medium
                                    )
                                }
                            }
                        }
                    }
                    // A 1.dp rule in the divider colour spans the full width under the date and
                    // the day labels.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(
                                colors.divider,
                                RectangleShape
                            )
                    )
                }
            }

            1 -> {
                // The cast is unchecked; the value's type is only checked where it is read below.
                val focusState = data as MutableState<*>
                val gameCount = index
                val compact = flag

                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(10.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // A value that is not a Boolean, including null, makes this cast fail at
                    // runtime. Reading value during composition subscribes the text to the state,
                    // so it recolors when the focus flag changes.
                    val isFocused =
                        focusState.value as Boolean
                    // The game count comes from the index slot. For 4 games the text reads Watch 4
                    // games on one line and Multi-View on a second line, both centered.
                    Text(
                        text =
                            "Watch $gameCount games" +
                                    "\nMulti-View",
                        color =
                            if (isFocused) {
                                colors.textPrimary
                            } else colors.textMuted,
                        fontSize =
                            if (compact) 17.sp else 14.sp,
                        fontWeight =
                            androidx.compose.ui.text.font.FontWeight.Bold,
                        letterSpacing =
                            0.2.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }

            else -> {
                val colors = colors
                val focused = flag
                // Only the numbered-row constructor reaches this branch, and it stores a
                // ListingEntry in data.
                val entry = data as ListingEntry

                Row(
                    modifier = Modifier
                        .padding(horizontal = 14.dp, vertical = 10.dp),
                    horizontalArrangement = Arrangement
                        .spacedBy(10.dp),
                    verticalAlignment = Alignment
                        .CenterVertically
                ) {
                    // Position is zero-based, so index 0 shows 01 and index 9 shows 10. From index
                    // 99 on, the number has three digits.
                    Text(
                        text = String.format("%02d", index + 1),
                        color =
                            if (focused) {
                                // When the row is focused, fixed colours replace the theme colours
                                // for all three texts.
                                Color(0xFF1A1200)
                            } else colors.textSecondary,
                        fontSize = 11.sp,
                        fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
                    )
                    // The weight gives the title all the width the number, spacer and subtitle
                    // leave over, since the Row measures unweighted children first. A long title
                    // is cut to one line with an ellipsis.
                    Text(
                        text = entry.title,
                        modifier = Modifier.weight(1f),
                        color =
                            if (focused) {
                                Color(0xFF1A1200)
                            } else colors.textPrimary,
                        fontSize = 15.sp,
                        fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // Each child is already 10.dp apart, so with this spacer the gap between title
                    // and subtitle is 10 + 6 + 10 = 26.dp.
                    Spacer(modifier = Modifier.width(6.dp))
                    // The subtitle keeps its natural width up to the space left, and is cut to one
                    // line with an ellipsis.
                    Text(
                        text = entry.subtitle,
                        color =
                            if (focused) {
                                Color(0xFF3D2A00)
                            } else colors.textMuted,
                        fontSize = 11.sp,
                        fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                        letterSpacing = 0.5.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
    }
}
