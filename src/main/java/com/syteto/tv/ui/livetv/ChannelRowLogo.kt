package com.syteto.tv.ui.livetv

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.syteto.tv.data.LiveChannel2
import theme.LocalAppColors

/*
 * Two names the channel list's rows (ui/components BrowseState, kinds 1 and 2) take from this
 * package and no file declares, written from their callers: the row's logo (the compiled callers
 * HomeDeferredContent and DetailContentLambda name it LiveTvComposables.ChannelLogo(url, name,
 * selected, playing)) and the favourite tag's colour.
 */

/** The favourite tag's colour on a channel row: the theme's danger red (AppColors.error of the dark theme). */
val ErrorColor = Color(0xFFE5484D)

/**
 * A channel row's logo: the package's logo-or-initials tile (ChannelLogoImage) for [logoUrl] and
 * [name]; a step larger while [selected], ringed in the accent while [playing].
 */
@Composable
fun ChannelLogo(logoUrl: String?, name: String, selected: Boolean, playing: Boolean) {
    val shape = RoundedCornerShape(8.dp)
    ChannelLogoImage(
        LiveChannel2(name, name, "", logoUrl, null, false, null, 0, false),
        Modifier.size(if (selected) 44.dp else 40.dp).clip(shape)
            .border(2.dp, if (playing) LocalAppColors.current.accent else Color.Transparent, shape),
    )
}
