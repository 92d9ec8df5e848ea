package com.syteto.tv.ui.livetv

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.LiveChannel2
import com.syteto.tv.data.searchLive

/**
 * The detail page's live-TV hint for a series (written from DetailScreen's call): the first channel
 * of the live search whose programme on now is [title]; nothing while none is. [tmdbId] keys the
 * lookup with the title.
 */
@Composable
fun LiveTvIndicator(api: ApiClient, title: String, tmdbId: Int?) {
    var channel by remember(title, tmdbId) { mutableStateOf<LiveChannel2?>(null) }
    LaunchedEffect(title, tmdbId) {
        channel = runCatching { api.searchLive(title, null, 10) }.getOrDefault(emptyList())
            .firstOrNull { it.nowPlaying?.contains(title, ignoreCase = true) == true }
    }
    channel?.let { Text("On now · ${it.name}", color = Color.White, fontSize = 13.sp) }
}
