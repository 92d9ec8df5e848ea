@file:JvmName("PlayerScreenKt")
@file:JvmMultifileClass

package com.syteto.tv.ui.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.syteto.tv.data.DisplayCapabilities
import com.syteto.tv.data.PreferenceStore
import com.syteto.tv.ui.settings.collectFilmFrameRateMatch

/**
 * Frame-rate matching (Settings' "Match film frame rate", which with nothing stored is on for a
 * TV): once the picture's frame rate is known (its first frame, handleVideoFrameMetadata) and its
 * surface exists (SurfaceCallback), PlayerStateHolder switches the display to a refresh rate that
 * carries it smoothly (seamless first, else a non-seamless switch it watches and rolls back on
 * trouble); when the surface goes, it clears the surface's rate and restores the 59.94/60 Hz mode.
 */
@Composable
internal fun FrameRateMatchEffect(state: PlayerScreenState) {
    val context = LocalContext.current
    // The setting as Settings collects it (the stored flag, else whether the display is a TV's).
    val matchState = remember(context) { mutableStateOf(false) }
    LaunchedEffect(context) { collectFilmFrameRateMatch(PreferenceStore(context), DisplayCapabilities.getSnapshot(context), matchState) }
    val match = matchState.value
    val fps = state.sourceFrameRate.floatValue
    val surface = state.surfaceState.value
    LaunchedEffect(match, fps, surface) {
        if (!match || fps <= 0f || surface == null) return@LaunchedEffect
        PlayerStateHolder.switchRefreshRate(
            context, surface, fps, 2_000L, true,
            // As PlayerStateHolder reads them: the first is a playback error, the second whether the sound plays.
            isPlaying = { state.player?.playerError != null },
            isStalled = { state.player?.isPlaying == true },
            onPlan = {},
        )
    }
    DisposableEffect(surface) {
        onDispose { if (surface != null) PlayerStateHolder.resetSeamless(surface) }
    }
}
