package com.syteto.tv.ui.home

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.LiveEventCard
import com.syteto.tv.ui.components.ActionButton
import com.syteto.tv.ui.components.IndicatorRowContent
import com.syteto.tv.ui.components.TitleContent
import com.syteto.tv.ui.components.TrailerBadge
import com.syteto.tv.ui.components.TrailerChipDelayEffect
import com.syteto.tv.ui.components.autoAdvance
import theme.LocalAppColors
import theme.LocalAppPalette
import theme.Skin

/**
 * The top of the Home feed: the live event when there is one, else the featured titles in turn
 * (the tree's autoAdvance moves on every 9 s, IndicatorRowContent's dots show which; [item] when
 * there are none), with the meta line, synopsis and buttons. The title is the tree's TitleContent,
 * which says so while the feed is [loading] or failed ([error]), and a title with a trailer gets
 * the tree's Trailer chip (TrailerChipDelayEffect, TrailerBadge) 5 s after it shows. The shown title's
 * backdrop goes to [onBackdrop] and the title to [onHeroChange]; while [playing] and focused it
 * is offered to [onPreview]. The buttons are the tree's ActionButton (Play with its icon); [focusRequester] lands on the first.
 */
@Composable
fun HomeHero(
    item: HomeItem?,
    liveChannel: LiveEventCard?,
    featured: List<HomeItem>,
    skin: Skin,
    playing: Boolean,
    muted: Boolean,
    fullscreen: Boolean,
    focusRequester: FocusRequester?,
    onFocused: (Boolean) -> Unit,
    onFullscreen: (Boolean) -> Unit,
    onPlay: (HomeItem) -> Unit,
    onOpenDetails: (HomeItem) -> Unit,
    onOpenGuide: () -> Unit,
    onBackdrop: (String?) -> Unit,
    onHeroChange: (HomeItem?) -> Unit,
    onPreview: (HomeItem?) -> Unit,
    loading: Boolean,
    error: String?,
) {
    val palette = LocalAppPalette.current
    val kids = skin == Skin.Kids
    val carousel = if (liveChannel != null) emptyList() else featured.ifEmpty { listOfNotNull(item) }
    val carouselIndex = remember(carousel) { mutableStateOf(0) }
    LaunchedEffect(carousel, carouselIndex.value) {
        if (carousel.size > 1) autoAdvance(carousel, carouselIndex)
    }
    val shown = carousel.getOrNull(carouselIndex.value)
    val rowFocused = remember { mutableStateOf(false) }
    // The tree's trailer chip: shown 5 s after a title with a trailer comes up.
    val trailerChip = remember { mutableStateOf(false) }
    TrailerChipDelayEffect(shown, trailerChip)
    LaunchedEffect(shown, liveChannel) {
        onBackdrop(shown?.backdropUrl ?: liveChannel?.heroImageUrl ?: liveChannel?.artworkUrl)
        onHeroChange(shown)
    }
    Column(
        Modifier
            .fillMaxWidth()
            .height(if (fullscreen) 540.dp else 380.dp)
            .padding(start = 48.dp, top = 72.dp, end = 48.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        if (liveChannel != null) {
            Text("LIVE", color = palette.accent, fontSize = 13.sp, fontWeight = FontWeight.Bold)
            Text(liveChannel.name, color = palette.textPrimary, fontSize = if (kids) 40.sp else 36.sp, fontWeight = FontWeight.Bold, maxLines = 2)
            val meta = listOfNotNull(liveChannel.league, liveChannel.status.takeIf { it.isNotBlank() }).joinToString(" \u00B7 ")
            if (meta.isNotEmpty()) Text(meta, color = palette.textSecondary, fontSize = 15.sp)
        } else {
            AnimatedContent(shown, label = "heroTitle") { TitleContent(error, loading, kids).invoke(this, it) }
        }
        if (liveChannel == null && shown != null) {
            val meta = listOfNotNull(
                shown.year?.toString(),
                shown.rating?.let { String.format("%.1f", it) },
                shown.genres.take(3).joinToString(", ").takeIf { it.isNotEmpty() },
            ).joinToString(" \u00B7 ")
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (meta.isNotEmpty()) Text(meta, color = palette.textSecondary, fontSize = 15.sp)
                if (trailerChip.value) TrailerBadge()
            }
            shown.synopsis?.takeIf { it.isNotBlank() }?.let {
                Text(it, Modifier.widthIn(max = 640.dp), color = palette.textSecondary, fontSize = 15.sp, maxLines = 3)
            }
        }
        if (liveChannel != null || shown != null) {
            Row(
                Modifier
                    .padding(top = 8.dp)
                    .onFocusChanged {
                        onFocused(it.hasFocus)
                        rowFocused.value = it.hasFocus
                        if (it.hasFocus && playing && !muted) onPreview(shown)
                    }
                    .focusGroup(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                if (liveChannel != null) {
                    ActionButton("Open Guide", onOpenGuide, focusRequester = focusRequester)
                } else if (shown != null) {
                    ActionButton("Play", { onPlay(shown) }, focusRequester = focusRequester)
                    ActionButton("Details", { onOpenDetails(shown) })
                    if (fullscreen) ActionButton("Back", { onFullscreen(false) })
                }
            }
        }
        if (carousel.size > 1) {
            Box { IndicatorRowContent(carousel.size, carouselIndex.value, LocalAppColors.current, rowFocused).invoke(this) }
        }
    }
}
