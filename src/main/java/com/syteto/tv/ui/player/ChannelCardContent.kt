/*
 * Builds the content lambdas for three player-screen pieces: the subtitle "Off" settings row, an
 * avatar tile and a live event card. Each function takes plain values and returns a composable
 * lambda with a LazyItemScope or BoxScope receiver, so the caller places it inside its own list
 * item or box. The tile and the card also take a MutableState. Because they read highlighted.value
 * inside their lambdas, changing that state recomposes only this content and switches its focus
 * overlay or text colour.
 */
package com.syteto.tv.ui.player

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import com.syteto.tv.data.LiveEventCard
import com.syteto.tv.data.title
import com.syteto.tv.ui.components.LiveIndicator
import com.syteto.tv.ui.components.premiumFocusOverlay
import com.syteto.tv.ui.profiles.AvatarCatalog
import app.theme.AppColors

// "Off" row of the subtitle settings list.
fun subtitlesOffItem(
    subtitlesEnabled: Boolean,
    onSelect: () -> Unit,
    onFocused: (Boolean) -> Unit,
    focusedTarget: SettingsFocusTarget,
    focusRequester: FocusRequester,
): @Composable LazyItemScope.() -> Unit = {
    SettingsRow(
        "Off",
        !subtitlesEnabled,
        focusIf(focusedTarget, focusRequester, SettingsFocusTarget.SUBTITLES_OFF),
        onSelect,
        onFocused,
    )
}

// Avatar tile: image, live border and focus overlay stacked in one box.
fun avatarTileContent(
    label: String,
    live: Boolean,
    theme: AppColors,
    shape: Shape,
    highlighted: MutableState<Boolean>,
): @Composable BoxScope.() -> Unit = {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // With no drawable for the label, the image layer is skipped and the tile shows only
        // whichever border or overlay applies.
        val avatarRes = AvatarCatalog.findAvatarDrawable(label)
        if (avatarRes != null) {
            Image(
                painter = painterResource(avatarRes),
                contentDescription = null,
                modifier = Modifier.matchParentSize().clip(shape),
                contentScale = ContentScale.Crop,
            )
        }
        // Layers draw in order, so the accent border sits over the cropped image and the focus
        // overlay over both; matchParentSize sizes each layer to the box without changing its
        // measurement.
        if (live) {
            Box(Modifier.matchParentSize().border(2.5.dp, theme.accent, shape))
        }
        if (highlighted.value) {
            premiumFocusOverlay(true, shape, Modifier.matchParentSize(), 2.dp, Color.Transparent)
        }
    }
}

// Live event card: status badge, title and a " · "-joined subtitle line.
fun liveEventCardContent(
    live: Boolean,
    theme: AppColors,
    event: LiveEventCard,
    channelName: String?,
    highlighted: MutableState<Boolean>,
): @Composable BoxScope.() -> Unit = {
    Column(
        modifier = Modifier.fillMaxSize().padding(14.dp),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        // The top slot shows the live indicator for a live event and a small "SOON" label
        // otherwise; SpaceBetween pins it to the top, the title to the middle and the subtitle
        // line to the bottom.
        if (live) {
            LiveIndicator()
        } else {
            Text(
                "SOON",
                color = theme.textSecondary,
                fontSize = 12.sp,
                fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
            )
        }
        Text(
            event.title,
            color = theme.textPrimary,
            fontSize = 16.sp,
            fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        // Null or blank parts are dropped before joining: subtitle "Final", live, channel "Sports
        // 1" gives "Final · LIVE · on Sports 1", while a blank subtitle, not live and no channel
        // gives just "Upcoming".
        val subtitle = event.subtitle?.takeIf { it.isNotBlank() }
        val status = if (live) "LIVE" else "Upcoming"
        val channel = channelName?.takeIf { it.isNotBlank() }?.let { "on ".plus(it) }
        // The line switches to the primary colour while highlighted and is cut to one ellipsised
        // line.
        Text(
            listOfNotNull(subtitle, status, channel).joinToString(" \u00b7 "),
            color = if (highlighted.value) theme.textPrimary else theme.textSecondary,
            fontSize = 13.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
