@file:JvmName("PlayerScreenKt")
@file:JvmMultifileClass

package com.syteto.tv.ui.player

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.common.C
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.ui.PlayerView
import org.json.JSONObject

/*
 * The player's media3 parts, as PlayerCallbacks hands them out by kind: the lifecycle binding,
 * the media source factory, the PlayerView's set-up and release, and the track picks.
 */

/**
 * Binds playback to the host's lifecycle while the effect lasts: the player pauses when the host
 * goes to the background and plays again on its return if the user had not paused it.
 */
fun bindPlaybackLifecycle(state: PlayerScreenState, scope: DisposableEffectScope): DisposableEffectResult {
    val owner = state.lifecycleOwner ?: return scope.onDispose { }
    val observer = LifecycleEventObserver { _, event ->
        val player = state.player ?: return@LifecycleEventObserver
        when (event) {
            Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP -> player.playWhenReady = false
            Lifecycle.Event.ON_RESUME -> if (state.playbackIntent.playing && !state.permanentFailure.value) player.playWhenReady = true
            else -> Unit
        }
    }
    owner.lifecycle.addObserver(observer)
    return scope.onDispose { owner.lifecycle.removeObserver(observer) }
}

/**
 * The screen stays on while the effect lasts with [keepScreenOn] (the player plays: ui/search's
 * FocusPropertiesAction, kind 2, runs it on the playing state): the host's window keeps the screen
 * on, and lets it sleep again when the effect goes (paused, or the player left).
 */
fun PlayerScreenEffect(state: PlayerScreenState, keepScreenOn: Boolean, scope: DisposableEffectScope): DisposableEffectResult {
    var context = state.context
    while (context is ContextWrapper && context !is Activity) context = context.baseContext
    val window = (context as? Activity)?.window
    if (!keepScreenOn || window == null) return scope.onDispose { }
    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    return scope.onDispose { window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) }
}

/**
 * The player's media sources: HTTP through the platform's stack, with the tap's timing marks
 * (StreamTimingListener: the provider's request, first byte and first segment byte).
 */
fun createMediaSourceFactory(state: PlayerScreenState, context: Context): MediaSource.Factory {
    val http = DefaultHttpDataSource.Factory()
        .setAllowCrossProtocolRedirects(true)
        .setTransferListener(StreamTimingListener(state.tapStartMs))
    return DefaultMediaSourceFactory(DefaultDataSource.Factory(context, http))
}

/** The PlayerView shows the screen's player; media3's own controller stays off (the screen draws its own). */
fun handlePlayerView(state: PlayerScreenState, view: PlayerView): Any {
    view.useController = false
    if (view.player !== state.player) view.player = state.player
    return Unit
}

/** The PlayerView leaves: it lets go of the player. */
fun onPlaybackEvent(state: PlayerScreenState, view: PlayerView): Any {
    view.player = null
    return Unit
}

/**
 * An audio track picked: the player plays it, and it is the title's saved audio choice (its
 * language, label, type, channels and id; PlayerEventListener applies it again as the tracks of
 * the next source or the next play arrive).
 */
fun playerScreenActiveTrack(state: PlayerScreenState, option: AudioOption): Any {
    val player = state.player ?: return Unit
    player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
        .setOverrideForType(TrackSelectionOverride(option.group.mediaTrackGroup, listOf(option.trackIndex)))
        .build()
    val f = option.group.getTrackFormat(option.trackIndex)
    val choice = SavedAudioChoice(TrackSelectionHelper.normalizeLanguage(f.language, f.label, f.id), f.label, f.sampleMimeType, f.channelCount, f.id)
    state.trackPrefs = choice
    state.engineHost?.let { host ->
        val json = JSONObject().put("language", choice.language).put("label", choice.label).put("mime", choice.mime)
            .put("channels", choice.channels).put("id", choice.id)
        host.prefs.edit().putString("audio:" + host.trackKey, json.toString()).apply()
    }
    return Unit
}

/**
 * A subtitle track picked: the player shows it, and its language is the title's saved subtitle
 * choice ("text:" + the track key, which PlayerEventListener applies when the next play is ready).
 */
fun playerScreenActiveSeek(state: PlayerScreenState, option: TextOption): Any {
    val player = state.player ?: return Unit
    player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
        .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
        .setOverrideForType(TrackSelectionOverride(option.group.mediaTrackGroup, listOf(option.trackIndex)))
        .build()
    state.setSubtitlesEnabled(true)
    val f = option.group.getTrackFormat(option.trackIndex)
    saveTextChoice(state, TrackSelectionHelper.normalizeLanguage(f.language, f.label, f.id))
    return Unit
}

/** The title's saved subtitle choice: a language, or "off". */
fun saveTextChoice(state: PlayerScreenState, choice: String?) {
    val host = state.engineHost ?: return
    host.prefs.edit().putString("text:" + host.trackKey, choice).apply()
}

/**
 * Where a title's track choices are kept on the device: the series or film ([item]'s title id,
 * so a choice carries over to the next episode), or the channel; its saved audio choice is read
 * back into [PlayerScreenState.trackPrefs].
 */
fun bindTrackChoices(state: PlayerScreenState, context: Context, item: com.syteto.tv.data.PlaybackItem) {
    val key = item.tmdbId?.let { (item.mediaType ?: "movie") + ":" + it } ?: item.channelKey ?: item.id
    val host = PlayerScreenState.EngineHost(context.getSharedPreferences("player_tracks", Context.MODE_PRIVATE), key)
    state.engineHost = host
    state.trackPrefs = host.prefs.getString("audio:" + key, null)?.let { raw ->
        runCatching {
            val json = JSONObject(raw)
            fun text(name: String) = json.optString(name).takeIf { json.has(name) && !json.isNull(name) }
            SavedAudioChoice(text("language"), text("label"), text("mime"), json.optInt("channels"), text("id"))
        }.getOrNull()
    }
}

/** The chrome shown or hidden. */
fun playerScreenActiveVisibility(state: PlayerScreenState, visible: Boolean): Any {
    state.setControlsVisible(visible)
    return Unit
}

/**
 * A video frame about to be drawn (FrameRenderedListener): the first one marks the source's first
 * frame and takes the format's size and frame rate as the picture's.
 */
fun handleVideoFrameMetadata(
    firstFrameFlag: java.util.concurrent.atomic.AtomicBoolean,
    player: androidx.media3.exoplayer.ExoPlayer,
    state: PlayerScreenState,
    videoWidth: Int,
    videoHeight: Int,
    playerState: PlayerScreenState,
    session: com.syteto.tv.data.PlaybackSession,
    presentationTimeUs: Long,
    releaseTimeNs: Long,
    format: androidx.media3.common.Format,
    mediaFormat: android.media.MediaFormat?,
) {
    if (!firstFrameFlag.compareAndSet(false, true)) return
    playerState.videoHeight.intValue = if (format.height > 0) format.height else videoHeight
    if (format.frameRate > 0f) playerState.sourceFrameRate.floatValue = format.frameRate
    state.firstFrameRendered.value = true
}
