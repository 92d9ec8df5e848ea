package com.syteto.tv.ui.player

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.syteto.tv.data.CandidateMeta
import com.syteto.tv.data.PlaybackItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * The player screen's playback engine state (the tree's PlayerScreenState; its files also call it
 * PlayerState): the media3 player, the item's sources and which of them were tried, the resume
 * seek, the failover and failure state, and what the chrome shows (status, controls, scrub bar,
 * seek-offset pill). Every value the screen draws is a snapshot state, so a change recomposes it.
 */
class PlayerScreenState(item: PlaybackItem) {
    /** When the user asked to play (elapsed realtime; 0 when unknown), for the tap's timing. */
    val tapStartMs: Long = item.playbackTapElapsedMs

    /** The media3 player of this screen; set when the screen builds it, cleared on release. */
    var player: ExoPlayer? = null

    /** The player the actions drive (Java: getPlayer()). */
    fun currentPlayer(): ExoPlayer = player!!

    /** The screen's host, its context and the audio language asked for (set as the screen builds the player). */
    var lifecycleOwner: LifecycleOwner? = null
    var context: Context? = null
    var preferredLanguage: String = ""

    // --- Sources and failover ---------------------------------------------------------------

    /** The item's source URLs in the order they are tried. */
    @JvmField val fallbackUrls: MutableState<List<String>> = mutableStateOf(item.sourceUrls.filter { it.isNotBlank() })

    /** The candidates' metadata by URL (tier, language), from the resolve. */
    @JvmField val candidateMeta: MutableState<Map<String, CandidateMeta>> = mutableStateOf(
        item.sourceUrls.zip(item.candidateMeta).toMap(),
    )

    /** The index in [fallbackUrls] of the source playing. */
    @JvmField val sourceIndex = mutableIntStateOf(0)

    /** The indices of the sources that failed (the playing one is added when it fails). */
    @JvmField val failedUrls: MutableState<Set<Int>> = mutableStateOf(emptySet())

    /** Sources a watchdog flagged (no picture, wrong content); the next pick passes over them. */
    @JvmField val flaggedUrls: MutableState<Set<String>> = mutableStateOf(emptySet())

    /** Every start of a source counts one attempt. */
    @JvmField val attemptCount = mutableIntStateOf(0)

    /** A mid-playback drop reopened on the same source (at most twice). */
    @JvmField val hiccupCount = mutableIntStateOf(0)

    /** Re-resolves of the title on the server after every source failed (at most once). */
    @JvmField val refreshCount = mutableIntStateOf(0)

    /** Sources restarted after a hiccup or a refresh. */
    @JvmField val rescueCount = mutableIntStateOf(0)

    /** READY reached since the last failure; busy-line answers of a live line. */
    @JvmField val successCount = mutableIntStateOf(0)
    @JvmField val busyCount = mutableIntStateOf(0)

    /** Set once every source failed and the server had no other: the no-source screen shows. */
    @JvmField val permanentFailure = mutableStateOf(false)

    /** The last error code reported (MP-...), shown under the no-source message. */
    @JvmField val errorCode: MutableState<String?> = mutableStateOf(null)

    /** The last playback error of the player. */
    @JvmField val playbackError: MutableState<Throwable?> = mutableStateOf(null)

    /** True while a source restart through the fallback list is pending (a new attempt starts). */
    @JvmField val fallbackActive = mutableStateOf(false)

    /** Set once the title was resolved again after every source failed (only once per screen). */
    @JvmField val cascadeYielded = mutableStateOf(false)

    /** Whether camera copies may be picked when the title is resolved again. */
    @JvmField val compatibilityMode = mutableStateOf(false)

    /** The frame rate the playing source asked the display for (0: none). */
    @JvmField val requestedFrameRate = mutableFloatStateOf(0f)

    /** True while the screen re-resolves the title on the server. */
    @JvmField val resolving = mutableStateOf(false)

    /** True while a restart after a hiccup waits for the player. */
    @JvmField val recovering = mutableStateOf(false)

    /** Live failures (I/O, behind the live window, no frame, decoder, ended) as they are reported. */
    @JvmField val failures = FailureReporter()

    /** The saved audio choice of this title, applied when the tracks arrive. */
    var trackPrefs: SavedAudioChoice? = null

    /** Where the saved subtitle choice is kept ("text:" + the track key), if anywhere. */
    var engineHost: EngineHost? = null

    /** The source's acceptance watchdog: Checking until its first frame, then Canary... */
    @JvmField val probeState = mutableStateOf(ProbeState.Checking)
    @JvmField val canaryStartMs = mutableLongStateOf(0L)
    var isCanaryRunning: Boolean = false

    @JvmField val deviceMatch = mutableStateOf(DeviceMatchState.Pending)
    @JvmField val deviceFallback = mutableStateOf(false)
    @JvmField val wrongLanguageHandled = mutableStateOf(false)

    // --- Playback ---------------------------------------------------------------------------

    /** The player's state (Player.STATE_*). */
    @JvmField val playbackState = mutableIntStateOf(Player.STATE_IDLE)

    /** Whether the screen shows the title as playing (kept with the player's play intent). */
    @JvmField val playingState = mutableStateOf(true)

    /** What the user asked for, kept apart from the player so a lifecycle pause can restore it. */
    @JvmField val playbackIntent = PlaybackIntent()

    /** True after the user paused (the stall watchdogs leave a paused player alone). */
    @JvmField val isManualPause = mutableStateOf(false)

    /** READY reached on the current source. */
    @JvmField val playerReady = mutableStateOf(false)
    @JvmField val isLoading = mutableStateOf(true)
    @JvmField val bufferStartMs = mutableLongStateOf(0L)

    /** The position and duration the screen shows, updated by the position ticker. */
    @JvmField val currentPositionMs = mutableLongStateOf(0L)
    /** A live channel's live-edge badge (liveEdgeBadgeCollector): LIVE at the edge, else how far behind. */
    @JvmField val liveEdgeLabel = mutableStateOf<String?>(null)
    @JvmField val duration = mutableLongStateOf(0L)

    /** The expected length (the duration, or the start position while it is unknown). */
    @JvmField val resumePositionMs = mutableLongStateOf(0L)

    /** The resume seek: applied once on the first READY. */
    @JvmField val pendingSeekMs: MutableState<Long> = mutableStateOf(item.resumePositionSeconds * 1000L)
    @JvmField val seekHandled = mutableStateOf(false)
    @JvmField val seekTargetMs = mutableLongStateOf(0L)

    // --- Tracks ----------------------------------------------------------------------------

    @JvmField val videoWidth = mutableIntStateOf(0)
    @JvmField val hasVideo = mutableStateOf(false)
    @JvmField val hasVideoTrack = mutableStateOf(false)
    @JvmField val hasSubtitles = mutableStateOf(false)
    @JvmField val subtitlesEnabled = mutableStateOf(false)
    @JvmField val hasSelectedAudio = mutableStateOf(false)
    @JvmField val audioOptions: MutableState<List<AudioOption>> = mutableStateOf(emptyList())
    @JvmField val textOptions: MutableState<List<TextOption>> = mutableStateOf(emptyList())
    @JvmField val audioSinkMonitor = DecoderHealthMonitor()

    // --- What the chrome shows ---------------------------------------------------------------

    /** A passing status ("Trying another source..."), shown before the error and the state. */
    @JvmField val statusMessage: MutableState<String?> = mutableStateOf(null)

    /** The status message under the name the auto-clear reads it by. */
    val message: MutableState<String?> get() = statusMessage

    /** A candidate the screen offers to switch to (its notice stays up longer). */
    @JvmField val pendingCandidateIndex: MutableState<Int?> = mutableStateOf(null)

    /** The surface the picture is drawn on, while it exists. */
    @JvmField val surfaceState: MutableState<android.view.Surface?> = mutableStateOf(null)

    /** Frames the decoder dropped, and the picture's size as the decoder reports it. */
    @JvmField val droppedFrames = mutableIntStateOf(0)
    @JvmField val videoHeight = mutableIntStateOf(0)
    @JvmField val activeDecoderName: MutableState<String?> = mutableStateOf(null)
    @JvmField val sourceFrameRate = mutableFloatStateOf(0f)

    /** An error the user should read (the line looks busy, playback interrupted...). */
    @JvmField val errorMessage: MutableState<String?> = mutableStateOf(null)

    @JvmField val controlsVisible = mutableStateOf(true)

    /** True while a control of the chrome (the scrub bar, a transport button) has the focus. */
    @JvmField val controlsFocused = mutableStateOf(false)

    /** Bumped on each key pressed over the player: the shown chrome's four seconds start again. */
    @JvmField val keyPresses = mutableIntStateOf(0)

    /** Bumped to move the focus to the scrub bar (UP or DOWN over an unfocused chrome). */
    @JvmField val transportFocusRequest = mutableIntStateOf(0)

    /** Bumped to move the focus to the transport buttons (DOWN from the scrub bar). */
    @JvmField val buttonsFocusRequest = mutableIntStateOf(0)

    /** The scrub bar's target while the arrows move it; null when none is set. */
    @JvmField val scrubTargetMs: MutableState<Long?> = mutableStateOf(null)

    /** The playlist entry the content card names. */
    @JvmField val selectedTitleIndex = mutableIntStateOf(-1)

    /** Key codes whose press the player took: their release is taken too. */
    val consumedKeys: MutableSet<Int> = HashSet()

    /** The key presses seen (each reveals the controls again). */
    @JvmField val retryCount = mutableIntStateOf(0)

    /** True while a key is held over the chrome (its release is taken too). */
    @JvmField val overlayVisible = mutableStateOf(false)

    @JvmField val menuOpen = mutableStateOf(false)

    /** The accumulated seek of the arrow taps (+30 after three RIGHT taps); the pill shows it. */
    @JvmField val seekOffsetSeconds = mutableLongStateOf(0L)
    @JvmField val seekTapCount = mutableIntStateOf(0)

    /** The pending reset of the pill (each tap replaces it). */
    @JvmField val seekResetJob: MutableState<Job?> = mutableStateOf(null)

    /** The settings panel over the picture. */
    @JvmField val settingsVisible = mutableStateOf(false)

    /** A passing notice over the picture, and the token of the latest one (an older timer leaves a newer notice). */
    @JvmField val notice: MutableState<String?> = mutableStateOf(null)
    @JvmField val noticeTag = NoticeTag()

    /**
     * The position the credits checks follow (CreditsStartMonitor, SwitchWatcherCoroutine): the
     * playback position the ticker updates.
     */
    val creditsSource: androidx.compose.runtime.MutableLongState get() = currentPositionMs

    /** The title's recap, intro and credits marks (LoadProgressCoroutine), once fetched. */
    @JvmField val segments: MutableState<com.syteto.tv.data.Segments?> = mutableStateOf(null)

    /** The playing file's length in seconds (0 while unknown), which the marks are fetched for. */
    @JvmField val runtimeSource = mutableIntStateOf(0)

    /** The next film of the title's collection (films), once known; the end card offers it. */
    @JvmField val nextCollection: MutableState<com.syteto.tv.data.CollectionNext?> = mutableStateOf(null)

    /** The live hooks of the route (guide channels and games, tune and back-to callbacks); null off the live routes. */
    var liveHooks: PlayerLiveHooks? = null

    /** The channel and game lists over the picture (a live channel). */
    @JvmField val channelListVisible = mutableStateOf(false)

    /** The skip button of the recap or the intro has the focus (it takes the keys). */
    @JvmField val skipFocused = mutableStateOf(false)

    /** The post-play rating prompt is showing (the title ended and no next episode follows). */
    @JvmField val ratingVisible = mutableStateOf(false)

    /** The seek a remote's repeated arrows added up (ms), cleared 800 ms after it starts. */
    @JvmField val remoteSeekDeltaMs: MutableState<Long> = mutableStateOf(0L)

    /** The first frame of the current source was drawn. */
    @JvmField val firstFrameRendered = mutableStateOf(false)
    private var artworkCacheCleared = false

    // --- Healing (the sources resolved again when playback resumes) ----------------------------

    /** The heal sequence: a newer heal makes an older one's answer stale. */
    @JvmField val healIndex: MutableState<Int> = mutableStateOf(0)

    /** The candidates' server ids by URL, and the id of the one playing. */
    @JvmField val candidateIdMap: MutableState<Map<String, String>> = mutableStateOf(emptyMap())
    @JvmField val activeStreamId: MutableState<String?> = mutableStateOf(null)

    /** Where the on-demand fallback trail stands, and whether the last-resort URL plays. */
    @JvmField val lastVodFallbackTrailIndex: MutableState<Int> = mutableStateOf(0)
    @JvmField val usingLastResortUrl = mutableStateOf(false)

    /** The runtime's hints for the current source, and the frame-rate cap (0: none). */
    @JvmField val runtimeHints: MutableState<List<String>> = mutableStateOf(emptyList())
    @JvmField val capFps: MutableState<Int> = mutableStateOf(0)

    // --- Controls' timing --------------------------------------------------------------------

    /** The controls stay up: locked by the user, while the scrub bar is dragged, or longer (30 s). */
    @JvmField val locked = mutableStateOf(false)
    @JvmField val dragging = mutableStateOf(false)
    @JvmField val extendedTimeout = mutableStateOf(false)

    /** When an extended hide is due (uptime ms; 0: none). */
    var hideDeadline: Long = 0L

    /** The clock the controls' timing reads. */
    @JvmField val timeSource = Clock()

    /** Two flags the screen's flows feed (StateFlowSetter targets 0 and 1). */
    @JvmField val collectedFlag = mutableStateOf(false)
    @JvmField val secondCollectedFlag = mutableStateOf(false)

    // --- The chrome's panels -------------------------------------------------------------------

    /** The live error's card (LiveErrorCard), the option rows and the side panel over the picture. */
    @JvmField val liveErrorVisible = mutableStateOf(false)
    @JvmField val optionEnabled = mutableStateOf(false)
    @JvmField val panelVisible = mutableStateOf(false)

    /** Bumped to send the focus back to the controls (a panel or card closed). */
    @JvmField val focusRequestKey = mutableIntStateOf(0)

    // --- Up next and the end card ---------------------------------------------------------

    /** The next episode of a series, once known (the up-next prompt offers it). */
    @JvmField val nextEpisode: MutableState<com.syteto.tv.data.SeriesNext?> = mutableStateOf(null)
    @JvmField val upNextVisible = mutableStateOf(false)
    @JvmField val upNextCountdown = mutableIntStateOf(0)
    @JvmField val nextEpisodeRequested = mutableStateOf(false)
    @JvmField val endCardVisible = mutableStateOf(false)

    /** Set while the user turned the automatic next off for this title. */
    @JvmField val autoAdvanceSuppressed = mutableStateOf(false)

    /** An action waiting for the user's confirmation (the exit prompt's). */
    @JvmField val pendingAction: MutableState<Any?> = mutableStateOf(null)

    // --- Setters and queries the actions call -------------------------------------------------

    fun getResolvedUrls(): List<String> = fallbackUrls.value
    fun currentSources(): List<String> = fallbackUrls.value
    fun triedSources(): Set<Int> = failedUrls.value
    val candidateMetas: Map<String, CandidateMeta> get() = candidateMeta.value

    fun setCurrentUrlIndex(index: Int) { sourceIndex.intValue = index }
    fun setFallbackActive(active: Boolean) { fallbackActive.value = active }
    fun setAttemptCount(count: Int) { attemptCount.intValue = count }
    fun setHiccupCount(count: Int) { hiccupCount.intValue = count }
    fun setRescueCount(count: Int) { rescueCount.intValue = count }
    fun setRecovering(value: Boolean) { recovering.value = value }
    fun setPermanentFailure(value: Boolean) { permanentFailure.value = value }
    fun setPlaybackError(error: Throwable?) { playbackError.value = error }
    fun setMessage(message: String?) { statusMessage.value = message }
    fun setErrorMessage(message: String?) { errorMessage.value = message }
    fun setReady(value: Boolean) { playerReady.value = value }
    fun setLoading(value: Boolean) { isLoading.value = value }
    fun setVideoWidth(width: Int) { videoWidth.intValue = width }
    fun setHasVideoTrack(value: Boolean) { hasVideoTrack.value = value }
    fun setSubtitlesEnabled(value: Boolean) { subtitlesEnabled.value = value }
    fun setTextOptions(options: List<TextOption>) { textOptions.value = options }
    fun setDeviceFallback(value: Boolean) { deviceFallback.value = value }
    fun setCanaryStartMs(ms: Long) { canaryStartMs.longValue = ms }
    fun watchdogVerdict(): ProbeState = probeState.value
    fun setWatchdogVerdict(state: ProbeState) { probeState.value = state }
    fun setSeekPending(handled: Boolean) { seekHandled.value = handled }
    fun setResumeAt(positionMs: Long) { pendingSeekMs.value = positionMs }
    fun isResolving(): Boolean = resolving.value

    /** A new attempt starts clean: the acceptance watchdog checks the new source from the start. */
    fun resetAttempt() {
        probeState.value = ProbeState.Checking
        isCanaryRunning = false
    }

    fun clearFailure() {
        playbackError.value = null
        errorCode.value = null
        permanentFailure.value = false
    }

    fun clearResume() {
        recovering.value = false
    }

    /** Records the error code of a failure the screen gives up on. */
    fun reportError(code: String) { errorCode.value = code }

    fun isPlaying(): Boolean = playingState.value

    /** The play intent of the user (written with the screen's flag and the player's). */
    fun setPlaying(playing: Boolean) {
        playbackIntent.playing = playing
        isManualPause.value = !playing
    }

    fun setMenuOpen(open: Boolean) { menuOpen.value = open }
    fun setControlsVisible(visible: Boolean) { controlsVisible.value = visible }
    fun setRetryCount(count: Int) { retryCount.intValue = count }

    fun setSeekOffset(seconds: Long) { seekOffsetSeconds.longValue = seconds }
    fun setSeekTapCount(count: Int) { seekTapCount.intValue = count }

    /** The pill's offset; its reset (800 ms after the last tap) clears the offset and the taps. */
    var progressTranslationX: Long
        get() = seekOffsetSeconds.longValue
        set(value) {
            seekOffsetSeconds.longValue = value
            if (value == 0L) seekTapCount.intValue = 0
        }

    fun setSettingsVisible(visible: Boolean) { settingsVisible.value = visible }
    fun setFocusRequestKey(key: Int) { focusRequestKey.intValue = key }
    fun nextEpisode(): com.syteto.tv.data.SeriesNext? = nextEpisode.value

    /** The loading flag under the name the controls' timing reads it by. */
    val loading: MutableState<Boolean> get() = isLoading

    /** A source change is under way (the next source, a re-resolve, a restart after a hiccup). */
    fun isTransitioning(): Boolean = fallbackActive.value || resolving.value || recovering.value

    /** Something shows over the picture besides the chrome (settings, up next, end card, a notice). */
    fun hasOverlay(): Boolean = settingsVisible.value || upNextVisible.value || endCardVisible.value || ratingVisible.value || notice.value != null

    /** [urls]' metadata as known (by URL), for a new list of sources. */
    fun alignedCandidateMetadata(urls: List<String>, providerMaxConnections: Int?): Map<String, CandidateMeta> =
        urls.associateWith { candidateMeta.value[it] ?: CandidateMeta() }

    /** The server ids of the candidates that have one, by URL. */
    fun candidateIdMapFromMeta(meta: Map<String, CandidateMeta>): Map<String, String> =
        meta.mapNotNull { (url, m) -> m.candidateId?.let { url to it } }.toMap()
    fun setUpNextVisible(visible: Boolean) { upNextVisible.value = visible }
    fun setEndCardVisible(visible: Boolean) { endCardVisible.value = visible }

    /** A panel with its own buttons shows over the picture (settings, up next, the end card, a focused skip button). */
    fun hasPanel(): Boolean = settingsVisible.value || upNextVisible.value || endCardVisible.value || ratingVisible.value || skipFocused.value ||
        channelListVisible.value || liveErrorVisible.value

    /** Something covers the picture that the end of the title must not take over (no source, settings). */
    fun hasBlockingState(): Boolean = permanentFailure.value || settingsVisible.value

    fun hasPendingAction(): Boolean = pendingAction.value != null
    fun currentSurface(): android.view.Surface? = surfaceState.value
    fun decoderName(): String? = activeDecoderName.value
    fun frameRate(): Float = sourceFrameRate.floatValue
    fun candidateMetas(): Map<String, CandidateMeta> = candidateMeta.value

    /** Once per screen, when the first frame shows: the artwork behind the player is no longer needed. */
    fun shouldClearArtworkCache(): Boolean {
        if (!firstFrameRendered.value || artworkCacheCleared) return false
        artworkCacheCleared = true
        return true
    }

    fun releasePlayer() {
        player?.release()
        player = null
    }

    /** Releases [exoPlayer]; it stops being this screen's player if it was. */
    fun releasePlayer(exoPlayer: ExoPlayer) {
        exoPlayer.release()
        if (player === exoPlayer) player = null
    }

    /** The token of the latest notice. */
    class NoticeTag {
        @JvmField var current: Int = 0
    }

    /** The uptime clock. */
    class Clock {
        fun current(): Long = android.os.SystemClock.uptimeMillis()
    }

    /** The user's play intent. */
    class PlaybackIntent {
        @JvmField var playing: Boolean = true
    }

    /** Where the saved track choices of a title are kept. */
    class EngineHost(val prefs: SharedPreferences, val trackKey: String)

    /** The live failures as they are reported; the screen reacts to [last]. */
    class FailureReporter {
        val last: MutableState<PlaybackFailure?> = mutableStateOf(null)

        fun report(failure: PlaybackFailure) { last.value = failure }
    }

    // --- The quality upgrade's prompts (LanguageRowCallback kinds 12-13; nothing in the build sets them yet) ---
    @JvmField val upgradeInProgress = mutableStateOf(false)
    @JvmField val restartPromptVisible = mutableStateOf(false)
    @JvmField val lateUpgradeOffer: MutableState<Any?> = mutableStateOf(null)

    // --- The quality upgrade (StreamQualityUpgrader: a 4K release the server knows replaces the playing one) ---
    private val upgradeItem: PlaybackItem = item

    /** The picture's size as the decoder reports it (0 while unknown). */
    val streamVideoWidth: Int get() = videoWidth.intValue
    val streamVideoHeight: Int get() = videoHeight.intValue

    /** The sources in the order they are tried, and their metadata by URL (the upgrade merges the server's into them). */
    var streamUrls: List<String>
        get() = fallbackUrls.value
        set(value) { fallbackUrls.value = value }
    var streamMetadata: Map<String, CandidateMeta>
        get() = candidateMeta.value
        set(value) { candidateMeta.value = value }
    val currentStreamIndex: Int get() = sourceIndex.intValue
    val attemptedIndices: Set<Int> get() = failedUrls.value

    /** A source plays, with no failure and no source change under way: a better one may replace it. */
    val canUpgrade: Boolean get() = player != null && !permanentFailure.value && !isTransitioning()

    /** Set once the upgrade switched the source: the screen upgrades once. */
    @JvmField var s22UpgradeClosed: Boolean = false

    /** The server offers a 4K release it cannot hand over yet (no URL). */
    var s22UpgradeNotice: Boolean by mutableStateOf(false)

    /** The source playing; setting another index plays that source from the current position. */
    var selectedIndex: Int?
        get() = sourceIndex.intValue
        set(value) {
            val url = value?.let { fallbackUrls.value.getOrNull(it) } ?: return
            val p = player ?: return
            if (value == sourceIndex.intValue) return
            sourceIndex.intValue = value
            s22UpgradeClosed = true
            clearSourceFrameRate(this, this)
            replaceVodSource(upgradeItem, this, this, p, url, p.currentPosition, p.playWhenReady)
        }

    /** The screen's coroutine scope, which the player's start (createPlaybackSource) hands its listener and keys. */
    var scope: CoroutineScope? = null

    /** The stream playing is finite (a file, not a live window), as PlaceholderWatchdog last polled it. */
    @JvmField val isFiniteMedia: MutableState<Boolean> = mutableStateOf(false)

    /** The line's candidates in their order (the URLs candidateMetas is keyed by). */
    fun candidateIds(): List<String> = fallbackUrls.value

    /** The candidates tried, by index. */
    fun attemptedIds(): Set<Int> = failedUrls.value

    /** The candidates' turn: nextIndex() is the one playing, the one a watchdog found stuck. */
    val candidateRotation = CandidateRotation()

    inner class CandidateRotation {
        fun nextIndex(): Int = sourceIndex.intValue
    }

    /** What the line shows now (the item's now-playing programme): the hint a live game is matched against. */
    @JvmField val channelHint: MutableState<String?> = mutableStateOf(item.nowPlaying)
}

/** The tree's files name the screen's state PlayerState too: one class. */
typealias PlayerState = PlayerScreenState
