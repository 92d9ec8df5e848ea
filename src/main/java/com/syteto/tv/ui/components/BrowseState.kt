/*
 * Renders the inner content of three kinds of browse surfaces from one state holder: a navigation
 * rail icon, a live category row or a live channel row. Each public constructor fixes a kind code
 * together with the matching item type, and invoke() branches on that code, casts the item back
 * and lays out its content. Two flags drive the styling. Selected is a plain value fixed at
 * construction, while selectedState is Compose state read during composition, so a change to it
 * recomposes the content. Favorite changes the tint, the sizes or adds a label, depending on the
 * kind.
 */
package com.syteto.tv.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import com.syteto.tv.data.LiveCategory
import com.syteto.tv.data.LiveChannel2 as LiveChannel
import com.syteto.tv.ui.livetv.ChannelLogo
import com.syteto.tv.ui.livetv.ErrorColor
import app.theme.AppColors

/** Surface content of a nav rail item (kind 0), a live category row (kind 1) or a live channel row (kind 2). */
class BrowseState private constructor(
    val kind: Int,
    val item: Any,
    val selected: Boolean,
    val selectedState: MutableState<Boolean>,
    val colors: AppColors,
    val favorite: Boolean
) {
    /**
     * Channel rows get kind 2. The three constructors order their parameters differently, so the
     * item's type and its position tell the overloads apart at the call site.
     */
    constructor(
        item: LiveChannel,
        selected: Boolean,
        selectedState: MutableState<Boolean>,
        colors: AppColors,
        favorite: Boolean
    ) : this(2, item, selected, selectedState, colors, favorite)

    /**
     * Category rows get kind 1. This constructor shares its leading parameter types with the nav
     * constructor, so only the item's type and position decide which overload is chosen.
     */
    constructor(
        selected: Boolean,
        colors: AppColors,
        favorite: Boolean,
        selectedState: MutableState<Boolean>,
        item: LiveCategory
    ) : this(1, item, selected, selectedState, colors, favorite)

    /**
     * Nav rail items get kind 0.
     */
    constructor(
        selected: Boolean,
        colors: AppColors,
        favorite: Boolean,
        item: NavItem,
        selectedState: MutableState<Boolean>
    ) : this(0, item, selected, selectedState, colors, favorite)

    /**
     * Reading selectedState.value in here subscribes this content to that state, so a change
     * recomposes it. Every other field is fixed for the life of this instance.
     */
    @Composable
    operator fun invoke() {
        // Each kind code comes only from the constructor that takes the matching item type, so the
        // cast in each branch agrees with what was stored. Any code other than 0 or 1 falls
        // through to the channel branch.
        when (kind) {
            0 -> {
                val navItem = item as NavItem
                Row(
                    modifier = Modifier.fillMaxSize().padding(horizontal = 0.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // An active selectedState takes precedence over favorite. For example, a
                    // favorite item whose selectedState is true is tinted textPrimary, not accent.
                    val iconTint =
                            when {
                                selectedState.value -> colors.textPrimary
                                favorite -> colors.accent
                                else -> colors.textSecondary
                            }
                    val destination = navItem.destination
                    // Icon size follows selected (28 dp against 24 dp) while the tint follows
                    // selectedState, so the two flags can disagree. The test tag embeds the
                    // destination's name so UI tests can find each icon.
                    Icon(
                            imageVector = destination.navIcon(),
                            contentDescription = navItem.label,
                            modifier = Modifier
                                    .size(if (selected) 28.dp else 24.dp)
                                    .testTag("tv_rail_icon_${destination.name}"),
                            tint = iconTint
                    )
                }
            }
            1 -> {
                val category = item as LiveCategory
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Selection indicator bar, hidden while the row is focused
                    Box(
                            modifier = Modifier
                                    .padding(start = 6.dp)
                                    .width(3.dp)
                                    .height(28.dp)
                                    .background(
                                            if (selected && !selectedState.value) colors.accent else Color.Transparent,
                                            RoundedCornerShape(2.dp)
                                    )
                    )
                    // Favorite categories get more vertical padding (12 dp against 10 dp) and
                    // larger text below.
                    Column(
                            modifier = Modifier.padding(
                                    horizontal = 12.dp,
                                    vertical = if (favorite) 12.dp else 10.dp
                            )
                    ) {
                        val name = category.name
                        // Leading symbols are dropped unless nothing else is left
                        val stripped = Regex("^[^\\p{L}\\p{N}]+").replace(name, "")
                        // For "## Sports" the regex leaves "Sports". For "###" the result is
                        // blank, so the original name is shown. The text is textSecondary only
                        // when neither flag is set; either flag switches it to textPrimary.
                        Text(
                                text = if (stripped.isBlank()) name else stripped,
                                color =
                                        if (!selected && !selectedState.value) colors.textSecondary
                                        else colors.textPrimary,
                                fontSize = if (favorite) 16.sp else 14.sp,
                                fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                                letterSpacing = (-0.1).sp,
                                overflow = TextOverflow.Ellipsis,
                                softWrap = true,
                                maxLines = 2
                        )
                        val count = category.channelCount
                        // A count of zero or less shows no count line at all.
                        if (count > 0) {
                            // %,d groups digits with the default locale's separator, so 12345
                            // becomes "12,345 channels" in an English locale.
                            val formatted = String.format("%,d", count) + " channels"
                            Text(
                                    text = formatted,
                                    color = colors.textMuted,
                                    fontSize = if (favorite) 13.sp else 12.sp,
                                    fontWeight = FontWeight.Normal
                            )
                        }
                    }
                }
            }
            else -> {
                val channel = item as LiveChannel
                Row(
                    modifier = Modifier.fillMaxSize().padding(horizontal = 10.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // For channels, selectedState is passed to the logo as the playing flag and
                    // also switches the name to the on-focus text color.
                    val isPlaying = selectedState.value
                    val logoUrl = channel.logo
                    val name = channel.name
                    ChannelLogo(logoUrl, name, selected, isPlaying)
                    // weight(1f) gives the text column whatever width is left after the logo and
                    // the 10 dp gap. Long names therefore ellipsize after two lines instead of
                    // widening the row.
                    Column(modifier = Modifier.weight(1f)) {
                        val color = if (selectedState.value) colors.textOnFocus else colors.textPrimary
                        // Font size follows selected (15 sp against 13 sp), independent of the
                        // color chosen above.
                        Text(
                                text = channel.name,
                                color = color,
                                fontSize = if (selected) 15.sp else 13.sp,
                                fontWeight = FontWeight.Medium,
                                letterSpacing = (-0.1).sp,
                                overflow = TextOverflow.Ellipsis,
                                softWrap = true,
                                maxLines = 2
                        )
                        // Favorite channels get an extra small label line under the name, drawn in
                        // ErrorColor.
                        if (favorite) {
                            Text(
                                    text = "\u2605 FAVORITE",
                                    color = ErrorColor,
                                    fontSize = 9.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    letterSpacing = 0.6.sp
                            )
                        }
                    }
                }
            }
        }
    }
}
