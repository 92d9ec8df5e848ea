/*
 * Draws one fixed piece of browse-screen UI per caseIndex value from 0 to 22, and a back-link
 * label for any other value, using colours and a caption style from theme. Calls enter through
 * invoke, which passes the content lambda and the incoming composer and change flags to
 * composebridge.ComposeBridge.content. The lambda calls Content with the first argument. Content
 * branches on caseIndex, which is fixed at construction, so each instance always draws the same
 * kind of element. Some branches read the argument as a Boolean that switches colour and weight
 * between focused and unfocused styles.
 */
package com.syteto.tv.ui.browse

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import com.syteto.tv.R
import com.syteto.tv.ui.components.PillBorderWidth
import com.syteto.tv.ui.components.PillContainerColor
import com.syteto.tv.ui.components.PillCornerRadius
import com.syteto.tv.ui.components.PillLabel
import app.theme.AppColors

/**
 * Item, surface and focus-row content for the browse screens, chosen by [caseIndex].
 * Runs as a composable one-argument lambda: (scope or focus state, composer, changed flags).
 */
class BrowseSectionContent(val theme: AppColors, val caseIndex: Int) : (Any?, Any?, Any?) -> Any? {

    /**
     * Wraps Content so that invoke can hand it on as a composable function of one argument. The
     * argument arrives as Any? and is passed on unchanged, so any cast happens inside the chosen
     * branch.
     */
    private val content: @Composable (Any?) -> Unit = { arg -> Content(arg) }

    /**
     * Row content for case 20. When isListening is true, the text uses theme.textOnFocus and
     * SemiBold; otherwise it uses theme.textPrimary at Normal weight. The Box fills its parent, so
     * the caller sets the row height.
     */
    @Composable
    private fun ProfileSwitchRow(isListening: Boolean) {
        Box(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            Text(
                text = "Switch profile",
                color = if (isListening) theme.textOnFocus else theme.textPrimary,
                fontSize = 15.sp,
                fontWeight = if (isListening) FontWeight.SemiBold else FontWeight.Normal,
            )
        }
    }

    /**
     * Row content for case 21. It has the same layout as ProfileSwitchRow, but its text comes from
     * a string resource and its unfocused colour is theme.textSecondary instead of textPrimary.
     */
    @Composable
    private fun ProfileTitleLabel(isFocused: Boolean) {
        Box(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            Text(
                text = stringResource(R.string.profile_title),
                color = if (isFocused) theme.textOnFocus else theme.textSecondary,
                fontSize = 15.sp,
                fontWeight = if (isFocused) FontWeight.SemiBold else FontWeight.Normal,
            )
        }
    }

    /**
     * Each call emits exactly one branch. Only branches 13 and 17 to 22 read arg, and each casts
     * it to Boolean, so for those cases the caller must pass a non-null Boolean or the cast
     * throws. Every other branch ignores arg, and any caseIndex outside 0 to 22, including
     * negatives, falls to the else text.
     */
    @Composable
    private fun Content(arg: Any?) {
        // Because caseIndex and theme are constructor vals, only arg can change what one instance
        // shows between recompositions.
        when (caseIndex) {
            // Cases 0 and 1 draw the same centred caption with 24 dp of vertical padding. The
            // width fills the parent and the height follows the text.
            0 -> Box(
                modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "Loading more\u2026",
                    color = theme.textSecondary,
                    style = theme.captionStyle,
                )
            }
            1 -> Box(
                modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "Loading more\u2026",
                    color = theme.textSecondary,
                    style = theme.captionStyle,
                )
            }
            // The label is held in one val so that the visible pill text and its spoken
            // description stay equal. clearAndSetSemantics replaces the semantics of PillLabel's
            // children, so accessibility services read the contentDescription set here.
            2 -> {
                val label = "More info"
                PillLabel(
                    label,
                    theme.onAccent,
                    Modifier.clearAndSetSemantics { contentDescription = label },
                    PillContainerColor,
                    20.sp,
                    cornerRadius = PillCornerRadius,
                    elevation = 0.dp,
                    borderWidth = PillBorderWidth,
                )
            }
            // This text has padding only, with no background, shape or click handling, so those
            // come from whatever wraps this content.
            3 -> Text(
                text = "Play camera copy this time",
                modifier = Modifier.padding(horizontal = 18.dp, vertical = 9.dp),
                color = theme.textOnFocus,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
            )
            4 -> Text(
                text = "Done",
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
                color = theme.textPrimary,
            )
            // The Box fills its parent, so the 18 dp icon stays centred whatever size the caller's
            // container is. The contentDescription gives it a spoken name because there is no text
            // beside it.
            5 -> Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = "Close",
                    modifier = Modifier.size(18.dp),
                    tint = theme.textPrimary,
                )
            }
            6 -> Text(
                text = "Sign out of YouTube",
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                color = theme.textSecondary,
                fontSize = 12.sp,
            )
            // The icon's contentDescription is null because the Text next to it already names the
            // action. spacedBy puts a fixed 8 dp gap between the icon and the text.
            7 -> Row(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = Icons.Filled.AccountCircle,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = theme.textPrimary,
                )
                Text(
                    text = "Connect YouTube account",
                    color = theme.textPrimary,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            // The status texts for cases 8, 9 and 11 have no padding or size modifier, so their
            // placement depends entirely on the caller's layout.
            8 -> Text(
                text = "Couldn\u2019t load trending right now. Try a search above.",
                color = theme.textSecondary,
                fontSize = 13.sp,
            )
            9 -> Text(
                text = "Searching\u2026",
                color = theme.textSecondary,
                fontSize = 13.sp,
            )
            // Two Texts and a Spacer are emitted with no wrapping layout, so they go straight into
            // the caller's layout. The 4 dp Spacer separates them vertically only if that parent
            // stacks its children in a column.
            10 -> {
                Text(
                    text = "Trending on YouTube",
                    color = theme.textPrimary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(modifier = Modifier.height(4.dp))
                // maxLines = 2 with Ellipsis cuts the longer note after two lines and ends it with
                // an ellipsis, so the header does not grow taller.
                Text(
                    text = "Most videos play inside MIRA. Some (age-gated, restricted) will ask before opening the YouTube app.",
                    color = theme.textSecondary,
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
            11 -> Text(
                text = "Loading\u2026",
                color = theme.textSecondary,
                fontSize = 13.sp,
            )
            12 -> Text(
                text = "Play",
                modifier = Modifier.padding(horizontal = 22.dp, vertical = 10.dp),
                color = theme.onAccent,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
            )
            // arg is the focus flag, and true switches the label to theme.onAccent. The 8 dp dot
            // in theme.danger is drawn the same way in both states.
            13 -> {
                val isFocused = arg as Boolean
                Row(
                    modifier = Modifier.fillMaxHeight().padding(horizontal = 20.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Live indicator dot
                    Box(modifier = Modifier.size(8.dp).background(theme.danger, CircleShape))
                    Text(
                        text = "Go to live",
                        color = if (isFocused) theme.onAccent else theme.textPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 1,
                    )
                }
            }
            // The padding indents the note 16 dp from the start and leaves 4 dp below it but only
            // 2 dp above.
            14 -> Text(
                text = "No subtitles in this source.",
                modifier = Modifier.padding(start = 16.dp, top = 2.dp, bottom = 4.dp),
                color = theme.textHint,
                fontSize = 12.sp,
            )
            // Delete uses theme.danger at SemiBold weight. The Cancel in case 16 uses textPrimary
            // at Medium weight, with 30 dp of horizontal padding instead of 28 dp.
            15 -> Text(
                text = "Delete",
                modifier = Modifier.padding(horizontal = 28.dp, vertical = 13.dp),
                color = theme.danger,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
            )
            16 -> Text(
                text = "Cancel",
                modifier = Modifier.padding(horizontal = 30.dp, vertical = 13.dp),
                color = theme.textPrimary,
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
            )
            // Unlike cases 18 and 19, this Cancel is centred with no padding and uses
            // textSecondary when unfocused. Its weight stays the same in both states.
            17 -> {
                val isFocused = arg as Boolean
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = "Cancel",
                        color = if (isFocused) theme.textOnFocus else theme.textSecondary,
                        fontSize = 14.sp,
                    )
                }
            }
            // Case 18 changes only the colour on focus, while case 19 also switches its weight to
            // SemiBold.
            18 -> {
                val isFocused = arg as Boolean
                Box(
                    modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    Text(
                        text = "Done",
                        color = if (isFocused) theme.textOnFocus else theme.textPrimary,
                        fontSize = 15.sp,
                    )
                }
            }
            19 -> {
                val isFocused = arg as Boolean
                Box(
                    modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    Text(
                        text = "Add creator code",
                        color = if (isFocused) theme.textOnFocus else theme.textPrimary,
                        fontSize = 15.sp,
                        fontWeight = if (isFocused) FontWeight.SemiBold else FontWeight.Normal,
                    )
                }
            }
            // Cases 20 and 21 pass arg, cast to Boolean, to the private row helpers as their focus
            // flag.
            20 -> ProfileSwitchRow(arg as Boolean)
            21 -> ProfileTitleLabel(arg as Boolean)
            // When arg is true, the label gains an explanatory suffix and takes the focus style,
            // textOnFocus at SemiBold. When it is false, the short label shows in textPrimary at
            // Normal weight.
            22 -> {
                val isServerReachable = arg as Boolean
                Box(
                    modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    val label = if (isServerReachable) {
                        "Report a problem - tell the MIRA team what's wrong"
                    } else {
                        "Report a problem"
                    }
                    Text(
                        text = label,
                        color = if (isServerReachable) theme.textOnFocus else theme.textPrimary,
                        fontSize = 15.sp,
                        fontWeight = if (isServerReachable) FontWeight.SemiBold else FontWeight.Normal,
                    )
                }
            }
            else -> Text(
                text = "\u2190 Back to MIRA Player",
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 14.dp),
                color = theme.onAccent,
                fontSize = 16.sp,
            )
        }
    }

    /**
     * invoke is the only entry point. p2 must be a Composer and p3 a Number, or the casts throw.
     * p3 is narrowed with toInt, so a Long value keeps only its low 32 bits. p1 reaches Content
     * unchanged, and Unit is returned because the composable produces no value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // A composable one-argument lambda is invoked as (argument, composer, changed flags)
        composebridge.ComposeBridge.content<(Any?, Composer, Int) -> Unit>(content)(p1, p2 as Composer, (p3 as Number).toInt())
        return Unit
    }
}
