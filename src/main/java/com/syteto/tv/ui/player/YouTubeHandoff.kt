package com.syteto.tv.ui.player

import android.content.Context
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.syteto.tv.ComposeLambda
import com.syteto.tv.ui.livetv.LiveTvKeyHandler3
import kotlinx.coroutines.delay
import theme.LocalAppColors

/**
 * The YouTube route (a trailer, an Online video): [videoId] embedded, titled [title]. The embed is
 * ComposeLambda's last kind, the AndroidView's factory: a YouTubePlayerView whose
 * PlayerEventListener2 publishes the player, playing, the current second and the duration (or, if
 * it cannot be made, a plain view and AskFactoryFallback). While it is tried its loading note shows;
 * one still not playing after four seconds (EmbedTimeoutEffect) or failing
 * (ExternalAppLaunchState.AskEmbedFallback/AskFactoryFallback) is handed off, the embed going: the
 * prompt (ExitPromptContent) offers Open in YouTube, which starts the YouTube app (launchYoutube) and
 * leaves the route once an app took it, or says YouTube is not installed. While the embed is up
 * the route holds focus and hands its keys to LiveTvKeyHandler3 kind 2 (play, pause, seek by 10 s);
 * each key shows the controls (showControls), which hide four seconds after the last one.
 */
@Composable
fun YouTubeHandoffScreen(videoId: String, title: String, onBack: () -> Unit) {
    val context = LocalContext.current
    val colors = LocalAppColors.current
    val embedState = remember(videoId) { mutableStateOf(ExternalAppLaunchState.Attempting) }
    val overlayVisible = remember(videoId) { mutableStateOf(true) }
    val player = remember(videoId) { mutableStateOf<YouTubePlayer?>(null) }
    val playing = remember(videoId) { mutableStateOf<Boolean?>(null) }
    val currentSecond = remember(videoId) { mutableFloatStateOf(0f) }
    val duration = remember(videoId) { mutableFloatStateOf(0f) }
    val fallbackShown = remember(videoId) { mutableStateOf(false) }
    val openFocus = remember { FocusRequester() }
    val cancelFocus = remember { FocusRequester() }
    val controlsVisible = remember(videoId) { mutableStateOf(false) }
    val controlsTimer = remember(videoId) { mutableIntStateOf(0) }
    val embedFocus = remember { FocusRequester() }
    val keys = remember(videoId) { LiveTvKeyHandler3(embedState, player, playing, controlsVisible, controlsTimer, currentSecond, duration) }
    LaunchedEffect(videoId) { runCatching { embedFocus.requestFocus() } }
    LaunchedEffect(videoId) { EmbedTimeoutEffect(embedState, overlayVisible) }
    // As on the tree's player, shown controls hide four seconds after the last key.
    LaunchedEffect(controlsTimer.intValue) {
        if (controlsVisible.value) {
            delay(4_000L)
            controlsVisible.value = false
        }
    }
    LaunchedEffect(overlayVisible.value) {
        // The embed gave up while still attempting and not playing: ask to hand off.
        if (!overlayVisible.value && embedState.value == ExternalAppLaunchState.Attempting && playing.value != true) {
            embedState.value = ExternalAppLaunchState.AskEmbedFallback
            fallbackShown.value = true
        }
    }
    LaunchedEffect(embedState.value) {
        if (embedState.value == ExternalAppLaunchState.Launching) launchYoutube(context, videoId, onBack, embedState)
        if (embedState.value == ExternalAppLaunchState.Cancelled) onBack()
    }
    BackHandler(onBack = onBack)

    Box(Modifier.fillMaxSize().background(Color.Black), contentAlignment = Alignment.Center) {
        if (!fallbackShown.value) {
            Box(Modifier.fillMaxSize().focusRequester(embedFocus).onKeyEvent(keys).focusable()) {
                @Suppress("UNCHECKED_CAST")
                AndroidView(
                    factory = remember(videoId) { ComposeLambda(videoId, player, playing, currentSecond, duration, embedState, fallbackShown) } as (Context) -> View,
                    modifier = Modifier.fillMaxSize(),
                    onRelease = PlayerCallbackDispatcher(11) as (View) -> Unit,
                )
            }
        }
        if (controlsVisible.value) {
            Column(Modifier.align(Alignment.BottomStart).fillMaxWidth().background(Color.Black.copy(alpha = 0.7f)).padding(48.dp, 24.dp)) {
                Text(title, color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
                Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                    Text(if (playing.value == true) "Playing" else "Paused", color = Color.White, fontSize = 14.sp)
                    Text(
                        "${formatTime((currentSecond.floatValue * 1000).toLong())} / ${formatTime((duration.floatValue * 1000).toLong())}",
                        color = Color.White.copy(alpha = 0.8f),
                        fontSize = 14.sp,
                    )
                }
            }
        }
        when (embedState.value) {
            ExternalAppLaunchState.Attempting -> if (overlayVisible.value && playing.value != true) {
                Text("Loading $title\u2026", color = Color.White.copy(alpha = 0.8f), fontSize = 16.sp)
            }
            // The tree's hand-off prompt (Cancel focused first, Open in YouTube beside it).
            ExternalAppLaunchState.AskEmbedFallback, ExternalAppLaunchState.AskFactoryFallback -> ExitPromptContent(
                { embedState.value = ExternalAppLaunchState.Cancelled }, cancelFocus, colors.surfaceElevated, title,
                "This video can't play here. Watch it in the YouTube app.", Color.White, colors.accent,
                // No secondary button: LEFT from Open in YouTube (its secondaryFocus) goes back to Cancel.
                null, null, cancelFocus, openFocus, { embedState.value = ExternalAppLaunchState.Launching },
            )()
            ExternalAppLaunchState.Launching -> OpeningInYouTubeMessage("Opening in YouTube\u2026", 600)
            ExternalAppLaunchState.NotInstalled -> MessageScreen("YouTube isn't installed", "Install the YouTube app to watch $title.", colors.accent)
            ExternalAppLaunchState.Cancelled -> Unit
        }
    }
}

/** A key on the player: the controls show again and their hide timer ([timer]) starts over. */
fun showControls(controlsVisible: MutableState<*>, timer: MutableIntState) {
    @Suppress("UNCHECKED_CAST")
    (controlsVisible as MutableState<Boolean>).value = true
    timer.intValue += 1
}

/** The note while the YouTube app is being opened ([durationMs] is how long the hand-off waits). */
@Composable
fun OpeningInYouTubeMessage(text: String, durationMs: Long) {
    Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(text, color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
        Text("You'll leave the app. Press BACK on the remote to return.", color = Color(0xFF7A7A7A), fontSize = 12.sp)
    }
}

/** A prompt's button: [label] on [buttonColor], the primary one bold; select runs [onClick]. */
@Composable
fun PlayerActionButton(
    label: String,
    primary: Boolean,
    labelColor: Color,
    buttonColor: Color,
    focusRequester: FocusRequester,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    Surface(
        onClick = onClick,
        modifier = modifier.focusRequester(focusRequester),
        colors = ClickableSurfaceDefaults.colors(containerColor = buttonColor.copy(alpha = 0.6f), focusedContainerColor = buttonColor),
        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(10.dp)),
    ) {
        Text(
            label,
            Modifier.padding(horizontal = 20.dp, vertical = 12.dp),
            color = labelColor,
            fontSize = 15.sp,
            fontWeight = if (primary) FontWeight.SemiBold else FontWeight.Normal,
        )
    }
}

/** A full-screen message: [title] in [accent] over [message]. */
@Composable
fun MessageScreen(title: String, message: String, accent: Color) {
    Column(
        Modifier.widthIn(max = 560.dp).padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text(title, color = accent, fontSize = 22.sp, fontWeight = FontWeight.SemiBold)
        Text(message, color = Color.White.copy(alpha = 0.8f), fontSize = 14.sp)
    }
}
