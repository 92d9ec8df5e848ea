package com.syteto.tv.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.syteto.tv.data.HomeItem
import kotlinx.coroutines.delay

// TrailerPlaybackEffect: play or pause the trailer player; rewind it when the trailer is hidden.
// TrailerChipDelayEffect: show the trailer chip 5s after the active item changes, if it has a trailer.
// TrailerNeedEffect: mark the trailer as needed 5s after a usable URL appears, unless loading,
//   motion is disabled or the hero is focused.
// BackdropReportEffect: report art to the callback when it changes.
@Composable
private fun TrailerPlaybackEffect(
    trailerPlayer: ExoPlayer?,
    showTrailer: Boolean,
) {
    LaunchedEffect(trailerPlayer, showTrailer) {
        trailerPlayer?.playWhenReady = showTrailer
        if (!showTrailer) {
            // Rewinds so the next time the trailer is shown it starts from the beginning.
            trailerPlayer?.seekTo(0L)
        }
    }
}

@Composable
internal fun TrailerChipDelayEffect(
    activeItem: HomeItem?,
    showTrailerChip: MutableState<Boolean>,
) {
    LaunchedEffect(activeItem) {
        // Hides the chip at once on an item change; a restart also cancels the pending delay from
        // the previous item.
        showTrailerChip.value = false
        if (activeItem?.trailerKey != null) {
            delay(5_000L)
            showTrailerChip.value = true
        }
    }
}

@Composable
private fun TrailerNeedEffect(
    trailerUrl: String?,
    isLoading: Boolean,
    motionEnabled: Boolean,
    needTrailer: MutableState<Boolean>,
    heroFocused: MutableState<Boolean>,
) {
    // The hero focus is a key, so a focus change restarts the effect and cancels a pending delay.
    LaunchedEffect(trailerUrl, isLoading, motionEnabled, heroFocused.value) {
        // Cleared first, so every condition must hold for a full 5s after the latest change.
        needTrailer.value = false
        if (trailerUrl.isNullOrBlank() || isLoading || !motionEnabled || heroFocused.value) return@LaunchedEffect
        delay(5_000L)
        needTrailer.value = true
    }
}

@Composable
private fun BackdropReportEffect(
    reportedArt: String,
    onBackdrop: (String) -> Unit,
) {
    LaunchedEffect(reportedArt) {
        // Keyed only on the art, so a new onBackdrop lambda alone does not report again.
        onBackdrop(reportedArt)
    }
}
