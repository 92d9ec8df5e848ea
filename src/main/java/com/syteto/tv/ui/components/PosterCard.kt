package com.syteto.tv.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import coil.compose.AsyncImage
import com.syteto.tv.data.HomeItem
import theme.LocalAppPalette

/**
 * A 2:3 poster for a rail: the artwork (the title stands in while there is none), and under
 * [showProgress] the watched part as a bar along the bottom. [upNext] cards show the episode.
 * [onFocused] runs each time the card gains focus.
 */
@Composable
fun PosterCard(
    item: HomeItem,
    width: Float,
    kids: Boolean,
    showProgress: Boolean,
    upNext: Boolean,
    modifier: Modifier = Modifier,
    onFocused: () -> Unit,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    val palette = LocalAppPalette.current
    var focused by remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(if (kids) 18.dp else 10.dp)
    Surface(
        onClick = onClick,
        onLongClick = onLongClick,
        modifier = modifier
            .width(width.dp)
            .aspectRatio(0.6666667f)
            .onFocusChanged {
                if (it.isFocused && !focused) onFocused()
                focused = it.isFocused
            }
            .focusPop(focused, 1.05f, 3),
        shape = ClickableSurfaceDefaults.shape(shape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = palette.surfaceVariant,
            focusedContainerColor = palette.surface,
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.0f),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(BorderStroke(2.dp, palette.accent), shape = shape),
        ),
    ) {
        val poster = item.posterUrl
        if (poster != null) {
            AsyncImage(
                model = poster,
                contentDescription = item.title,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        } else {
            Text(
                item.title,
                Modifier.align(Alignment.Center).padding(8.dp),
                color = palette.textPrimary,
                fontSize = if (kids) 16.sp else 14.sp,
                maxLines = 3,
            )
        }
        if (upNext && item.season != null) {
            Text(
                "S${item.season} E${item.episode ?: 0}",
                Modifier.align(Alignment.TopStart).padding(8.dp),
                color = palette.textPrimary,
                fontSize = 12.sp,
            )
        }
        val progress = item.progressPercent
        if (showProgress && progress != null && progress > 0) {
            Box(
                Modifier
                    .align(Alignment.BottomStart)
                    .fillMaxWidth(progress.coerceIn(0, 100) / 100f)
                    .height(4.dp)
                    .background(palette.accent),
            )
        }
    }
}
