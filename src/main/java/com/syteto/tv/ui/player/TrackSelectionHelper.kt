/*
 * Supplies the player's decision helpers: choosing and judging audio tracks from Media3 Tracks by
 * saved choice and normalized language, ranking candidates by tier and bitrate, timing and health
 * checks, and host failure bookkeeping. selectBestAudioTrack and evaluatePreference both rest on
 * listAudioTracks and normalizeLanguage, so a normalization change moves both the chosen track and
 * the mismatch verdict. recordEvidence writes into the shared HostNameParser.hostCache. The three
 * mutable fields are guarded by the object's monitor: getWorkManager registers one bandwidth
 * listener that stores the latest estimate and its time, and getCachedSleepTimerEndTimeMillis
 * reads that pair back.
 */
package com.syteto.tv.ui.player

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import com.syteto.tv.data.CandidateMeta
import com.syteto.tv.data.HostNameParser
import com.syteto.tv.data.HostStat
import java.util.Locale

@UnstableApi
object TrackSelectionHelper {
    /**
     * Keys are lowercase codes or names, and values are the two-letter codes normalizeLanguage
     * returns. A code missing here passes through unchanged.
     */
    private val audioLangAliases = mapOf(
        "english" to "en", "eng" to "en",
        "spanish" to "es", "espanol" to "es", "español" to "es", "spa" to "es", "esp" to "es", "esl" to "es",
        "french" to "fr", "fra" to "fr", "fre" to "fr",
        "german" to "de", "deu" to "de", "ger" to "de",
        "italian" to "it", "ita" to "it",
        "portuguese" to "pt", "portugues" to "pt", "português" to "pt", "por" to "pt",
        "chi" to "zh", "zho" to "zh",
        "nld" to "nl", "dut" to "nl",
        "ell" to "el", "gre" to "el",
        "jpn" to "ja",
        "kor" to "ko",
        "rus" to "ru",
        "ara" to "ar",
        "hin" to "hi",
        "tur" to "tr",
        "pol" to "pl",
        "swe" to "sv",
        "nor" to "no",
        "dan" to "da",
        "fin" to "fi",
        "heb" to "he"
    )

    /**
     * Keeps only tracks the device reports as supported, along with each group and in-group index,
     * so callers can test selection and build overrides.
     */
    fun listAudioTracks(tracks: Tracks): List<Track> {
        return tracks.groups
            .filter { it.type == C.TRACK_TYPE_AUDIO }
            .flatMap { group ->
                (0 until group.length)
                    .filter { group.isTrackSupported(it) }
                    .map { index ->
                        Track(
                            group = group,
                            index = index,
                            format = group.getTrackFormat(index)
                        )
                    }
            }
    }

    /**
     * A positive declared bitrate wins; otherwise size and runtime give bits per second. Example:
     * a declared 8000 becomes 8_000_000, and with nothing declared, 1_000_000_000 bytes over 4000
     * s gives 2_000_000. Zero or negative inputs count as absent.
     */
    fun computeBitrate(bitrate: Long?, sizeBytes: Long?, runtimeSeconds: Long?): Long? {
        val resolvedSize = sizeBytes?.takeIf { it > 0 }
        val resolvedRuntime = runtimeSeconds?.takeIf { it > 0 }
        val fromSize = if (resolvedSize != null && resolvedRuntime != null) {
            (resolvedSize * 8L) / resolvedRuntime
        } else {
            null
        }

        val declared = bitrate?.takeIf { it > 0 }
        return declared?.let {
            // Declared values below 1,000,000 are treated as kbps.
            if (it < 1_000_000L) it * 1000L else it
        } ?: fromSize
    }

    fun normalizeLanguage(language: String?, label: String?, id: String?): String? {
        // The tags 'und', 'mul' and 'zxx' count as missing, like blank ones, and fall through to
        // the label and id scan.
        val normalized = language
            ?.trim()
            ?.lowercase(Locale.US)
            ?.takeIf { it.isNotBlank() && it !in listOf("und", "mul", "zxx") }
        if (normalized != null) {
            // Region parts are dropped before the alias lookup: 'en-US' gives 'en', 'pt_BR' gives
            // 'pt' and 'spa' maps to 'es', while an unknown code such as 'tha' is returned as is.
            val code = normalized.substringBefore('-').substringBefore('_')
            return audioLangAliases[code] ?: code
        }
        // Without a language tag, scan the label and id for language words.
        val text = "${label ?: ""} ${id ?: ""}".lowercase(Locale.US)
        // The first matching pattern wins, so a label naming both English and Spanish yields 'en'.
        return when {
            Regex("\\b(?:english|eng)\\b").containsMatchIn(text) -> "en"
            Regex("\\b(?:spanish|espanol|español|spa|esp|esl)\\b").containsMatchIn(text) -> "es"
            Regex("\\b(?:french|francais|français|fra|fre)\\b").containsMatchIn(text) -> "fr"
            Regex("\\b(?:italian|italiano|ita)\\b").containsMatchIn(text) -> "it"
            Regex("\\b(?:german|deutsch|ger|deu)\\b").containsMatchIn(text) -> "de"
            Regex("\\b(?:portuguese|portugues|português|por|pt-br)\\b").containsMatchIn(text) -> "pt"
            else -> null
        }
    }

    /**
     * A forced call always passes. Otherwise the trigger must be active, not suppressed and at
     * least 750 ms old.
     */
    fun shouldTrigger(force: Boolean, active: Boolean, suppressed: Boolean, elapsedMs: Long): Boolean {
        if (force) return true
        return active && !suppressed && elapsedMs >= 750L
    }

    /**
     * Never true for live streams or while position or duration is unknown. Example: with duration
     * 60_000, position 57_000 is behind (57_000 < 58_000) but position 58_500 is not.
     */
    fun isBehindLiveEdge(isLiveStream: Boolean, playerPosition: Long, playerDuration: Long): Boolean {
        if (isLiveStream || playerDuration <= 0L || playerPosition < 0L) return false
        val thresholdMs = 2_000L.coerceAtLeast(0L)
        return playerPosition < playerDuration - thresholdMs
    }

    /**
     * Any one signal is enough: tier 4 or higher, the HDR flag, a height of at least 2000, or
     * quality text naming 2160, 4K, UHD or HDR. A height in meta replaces reportedHeight rather
     * than being compared with it.
     */
    fun isUhdOrHdr(meta: CandidateMeta?, reportedHeight: Int?): Boolean {
        if ((meta?.tier ?: 0) >= 4) return true
        if (meta?.hdr == true) return true
        val height = meta?.height ?: reportedHeight
        if (height != null && height >= 2000) return true
        val q = meta?.quality?.lowercase(Locale.ROOT) ?: ""
        return q.contains("2160") || q.contains("4k") || q.contains("uhd") || q.contains("hdr")
    }

    /**
     * Negative inputs clamp to zero, and a zero side yields the other. The player value wins only
     * when it is more than 2 s longer: exo 100_000 with player 101_500 keeps 100_000, but player
     * 102_500 wins.
     */
    fun pickLargerDuration(exo: Long, player: Long): Long {
        val safeExo = maxOf(exo, 0L)
        val safePlayer = maxOf(player, 0L)
        return when {
            safePlayer <= 0L -> safeExo
            safeExo <= 0L -> safePlayer
            safePlayer > safeExo + 2_000L -> safePlayer
            else -> safeExo
        }
    }

    /**
     * Returns the lowest untried index that is not deprioritized. Example: count 3, attempted {0},
     * tiers 3, 1, 1 gives null, because index 0 is not deprioritized. With tiers 1, 1, 1 the
     * result is 2, the highest untried index.
     */
    fun pickNextCandidateIndex(
        count: Int,
        attemptedIndices: Set<Int>,
        tierOf: (Int) -> Int?,
        isBlocked: (Int) -> Boolean,
    ): Int? {
        val remaining = (0 until count).filter { it !in attemptedIndices }
        val eligible = remaining.filter { !isDeprioritized(isBlocked, tierOf, it) }
        if (eligible.isNotEmpty()) return eligible.first()
        // A deprioritized candidate is only used when every candidate is deprioritized.
        if (!(0 until count).all { isDeprioritized(isBlocked, tierOf, it) }) return null
        return remaining.lastOrNull()
    }

    /**
     * Blocked candidates and those with a known tier of 0 or 1 are deprioritized; a null tier is
     * not.
     */
    fun isDeprioritized(isBlocked: (Int) -> Boolean, tierOf: (Int) -> Int?, index: Int): Boolean {
        if (isBlocked(index)) return true
        val tier = tierOf(index) ?: return false
        return tier < 2
    }

    fun nextUnattemptedIndex(count: Int, attemptedIndices: Set<Int>): Int? =
        (0 until count).firstOrNull { it !in attemptedIndices }

    /**
     * An override is returned only when the chosen track is not already selected, so null means
     * either there are no audio tracks or nothing needs to change.
     */
    fun selectBestAudioTrack(
        tracks: Tracks,
        preferred: String,
        savedAudio: SavedAudioChoice?
    ): TrackSelectionOverride? {
        val allTracks = listAudioTracks(tracks)
        // A saved language wins over the preferred setting. The preferred value goes through
        // normalizeLanguage, so 'English' and 'en' target the same tracks.
        val targetLanguage = savedAudio?.language ?: normalizeLanguage(preferred, null, null)

        val matchingSaved = if (savedAudio != null) {
            allTracks.filter { track ->
                matchesSavedAudio(track.format, savedAudio)
            }
        } else {
            emptyList()
        }

        val bestTrack = if (matchingSaved.isEmpty()) {
            fallbackTrack(allTracks, targetLanguage)
        } else {
            // The arguments are swapped so the sort runs descending: a label match first, then an
            // id match, then the currently selected track.
            matchingSaved.sortedWith { first, second ->
                compareValuesBy(
                    second, first,
                    { it.format.label == savedAudio?.label },
                    { it.format.id == savedAudio?.id },
                    { it.group.isTrackSelected(it.index) }
                )
            }.first()
        }

        if (bestTrack != null && !bestTrack.group.isTrackSelected(bestTrack.index)) {
            return TrackSelectionOverride(bestTrack.group.mediaTrackGroup, listOf(bestTrack.index))
        }
        return null
    }

    /**
     * When a saved language exists, only language is compared. Otherwise a non-null saved label or
     * id equal to the track's is enough.
     */
    private fun matchesSavedAudio(format: Format, savedAudio: SavedAudioChoice): Boolean {
        val savedLanguage = savedAudio.language
        if (savedLanguage != null) return languageOf(format) == savedLanguage
        return savedAudio.label != null && format.label == savedAudio.label ||
            savedAudio.id != null && format.id == savedAudio.id
    }

    private fun languageOf(format: Format): String? =
        normalizeLanguage(format.language, format.label, format.id)

    /**
     * Rejects tracks flagged as commentary or video description, and tracks whose label mentions
     * commentary, description, director or narration in any letter case.
     */
    fun isMainProgramAudio(format: Format): Boolean {
        val label = format.label ?: ""
        return (format.roleFlags and (C.ROLE_FLAG_COMMENTARY or C.ROLE_FLAG_DESCRIBES_VIDEO)) == 0 &&
            !Regex("commentary|description|director|narrat", RegexOption.IGNORE_CASE).containsMatchIn(label)
    }

    /**
     * Tries these in order: the selected main-program track in the target language; the last
     * main-program track in that language, or the last track in it if none is main-program; the
     * first default-flagged main-program track; the first selected main-program track; the first
     * main-program track; and finally the last track. Returns null only for an empty list.
     */
    private fun fallbackTrack(allTracks: List<Track>, normalizedLanguage: String?): Track? {
        val sameLanguage = if (normalizedLanguage == null) {
            emptyList()
        } else {
            allTracks.filter { languageOf(it.format) == normalizedLanguage }
        }
        return sameLanguage.firstOrNull {
            it.group.isTrackSelected(it.index) &&
                    isMainProgramAudio(it.format)
        }
            ?: sameLanguage.filter { isMainProgramAudio(it.format) }.ifEmpty { sameLanguage }.lastOrNull()
            ?: allTracks.firstOrNull { isMainProgramAudio(it.format) && (it.format.selectionFlags and C.SELECTION_FLAG_DEFAULT) != 0 }
            ?: allTracks.firstOrNull { it.group.isTrackSelected(it.index) && isMainProgramAudio(it.format) }
            ?: allTracks.firstOrNull { isMainProgramAudio(it.format) }
            ?: allTracks.lastOrNull()
    }

    /**
     * An explicit tier is returned unchanged, and null meta gives 0. Otherwise the larger of the
     * quality-text height and meta.height decides: quality '720p' with height 1080 gives tier 3.
     */
    fun getResolutionTier(meta: CandidateMeta?): Int {
        if (meta == null) return 0
        meta.tier?.let { return it }
        val q = meta.quality?.lowercase(Locale.ROOT) ?: ""
        val declaredHeight = when {
            q.contains("2160") || q.contains("4k") || q.contains("uhd") -> 2160
            q.contains("1440") -> 1440
            q.contains("1080") -> 1080
            q.contains("720") -> 720
            q.contains("576") -> 576
            q.contains("480") || q == "sd" -> 480
            else -> 0
        }
        val height = maxOf(declaredHeight, meta.height ?: 0)
        return when {
            height >= 2160 -> 4
            height >= 1080 -> 3
            height >= 720 -> 2
            else -> 1
        }
    }

    /**
     * A candidate is low when its bitrate is at or below 70% of the base. Example: a base of
     * 10_000_000 and a declared 6500 (read as 6_500_000) falls under the 7_000_000 limit. With no
     * usable base or candidate bitrate, the result is false.
     */
    fun isLowBitrate(meta: CandidateMeta, baseBitrate: Long?): Boolean {
        if (baseBitrate == null || baseBitrate <= 0) return false
        val bitrate = computeBitrate(meta.bitrate, meta.sizeBytes, meta.runtimeSeconds)
        return bitrate != null && bitrate <= baseBitrate * 0.7
    }

    /**
     * Holds the latest bitrate estimate written by the bandwidth listener; it stays 0 until the
     * first sample.
     */
    private var cachedSleepTimerEndTimeMillis: Long = 0L
    /**
     * Records the elapsedRealtime at which the value above was written, for the 120-second
     * freshness check.
     */
    private var cachedSleepTimerEndTimeMillisReadAt: Long = 0L
    /**
     * Set once the listener is added and never cleared.
     */
    private var listenerRegistered = false

    // Records host health evidence from player events.
    fun recordEvidence(host: String?, evidence: PlayerEvent) {
        // Hosts that are null, blank or that HostNameParser.parseHost cannot parse are ignored.
        // The cache is keyed by the parsed form.
        val h = host?.takeIf { it.isNotBlank() } ?: return
        when (evidence) {
            // Not recorded.
            PlayerEvent.StateReady -> Unit
            // Media playback clears the host's failure record.
            PlayerEvent.RenderedFirstFrame,
            PlayerEvent.AudioOnlyLiveProgress -> {
                val hh = HostNameParser.parseHost(h) ?: return
                HostNameParser.hostCache.remove(hh)
            }
            PlayerEvent.AttemptFailed -> {
                val hh = HostNameParser.parseHost(h) ?: return
                // Creates a HostStat on the first failure, then increments its count and stamps
                // the wall-clock time.
                HostNameParser.hostCache.compute(hh) { _, s ->
                    (s ?: HostStat()).apply {
                        failCount++
                        lastFailEpochMs = System.currentTimeMillis()
                    }
                }
            }
        }
    }

    /**
     * The gates run in a fixed order. A disabled transcode, no selected audio group or an inactive
     * keep-alive gives NotApplicable, and started transcoding gives Healthy before the codec is
     * examined.
     */
    fun evaluateAudioState(
        audioOnlyTranscodeEnabled: Boolean,
        audioDecoderMissingDetected: Boolean,
        currentAudioActuallyBroken: Boolean,
        keepAliveActive: Boolean,
        transcodingStarted: Boolean,
        lastKeepAliveTickMs: Long,
        now: Long,
        hasSelectedAudioGroup: Boolean,
        audioMimeType: String?,
        rendererHostedDts: Boolean,
    ): PlaybackHealth {
        if (!audioOnlyTranscodeEnabled) return PlaybackHealth.NotApplicable
        if (!hasSelectedAudioGroup) return PlaybackHealth.NotApplicable
        if (!keepAliveActive) return PlaybackHealth.NotApplicable
        if (transcodingStarted) return PlaybackHealth.Healthy

        val audioCodec = audioMimeType?.lowercase(Locale.ROOT) ?: ""

        // Matched against the whole lowercase MIME type; a null type becomes empty and matches
        // none.
        val isDangerousAudio = audioCodec == "audio/eac3" || audioCodec == "audio/eac3-joc" ||
                audioCodec == "audio/ac3" || audioCodec == "audio/ac4" ||
                audioCodec == "audio/true-hd" || audioCodec == "audio/vnd.dts" ||
                audioCodec == "audio/vnd.dts.hd"

        // For these codecs the keep-alive timing is not consulted.
        if (isDangerousAudio) return if (rendererHostedDts) PlaybackHealth.Healthy else PlaybackHealth.Unknown

        // Other codecs need a detected missing decoder or broken audio, plus a recorded keep-alive
        // tick.
        if (!audioDecoderMissingDetected && !currentAudioActuallyBroken) return PlaybackHealth.NotApplicable
        if (lastKeepAliveTickMs <= 0) return PlaybackHealth.NotApplicable
        // Example: a tick at 10_000 with now at 13_000 gives WaitGrace; at 14_000 the gap reaches
        // 4_000 and the result is Advance.
        return if (now - lastKeepAliveTickMs < 4_000) PlaybackHealth.WaitGrace else PlaybackHealth.Advance
    }

    /**
     * Returns Pending until some audio track is selected. A saved choice, or a preferred value
     * that does not normalize (blank or 'und'), counts as Preferred.
     */
    fun evaluatePreference(
        tracks: Tracks,
        preferred: String,
        savedAudio: SavedAudioChoice?,
    ): DeviceMatchState {
        val audioTracks = listAudioTracks(tracks)
        val currentTrack = audioTracks.firstOrNull { it.group.isTrackSelected(it.index) }
            ?: return DeviceMatchState.Pending
        if (savedAudio != null) return DeviceMatchState.Preferred
        val preferredCode = normalizeLanguage(preferred, null, null)
            ?: return DeviceMatchState.Preferred
        return when {
            languageOf(currentTrack.format) == preferredCode -> DeviceMatchState.Preferred
            // The mismatch is explicit only when another track offers the preferred language.
            audioTracks.any { languageOf(it.format) == preferredCode } -> DeviceMatchState.ExplicitMismatch
            else -> DeviceMatchState.UnknownSafe
        }
    }

    /** Last cached value, or null when none was stored within the last 120 seconds. */
    @Synchronized
    fun getCachedSleepTimerEndTimeMillis(): Long? {
        val cached = cachedSleepTimerEndTimeMillis
        val readAt = cachedSleepTimerEndTimeMillisReadAt
        val now = SystemClock.elapsedRealtime()
        // Example: a value written at 50_000 ms and read at 171_000 ms is 121_000 old, so the
        // result is null.
        return if (cached > 0L && readAt > 0L && now - readAt in 0..120_000L) cached else null
    }

    /** Returns the shared bandwidth meter, registering the main-thread listener once. */
    @Synchronized
    fun getWorkManager(context: Context): DefaultBandwidthMeter {
        val wm = DefaultBandwidthMeter.getSingletonInstance(context.applicationContext)
        if (!listenerRegistered) {
            val mainHandler = Handler(Looper.getMainLooper())
            // Callbacks arrive on the main looper. The write still takes the object's lock, the
            // same one the @Synchronized getter uses, so the value and its time are read as a
            // pair.
            wm.addEventListener(mainHandler) { _, _, bitrateEstimate ->
                synchronized(TrackSelectionHelper) {
                    cachedSleepTimerEndTimeMillis = bitrateEstimate
                    cachedSleepTimerEndTimeMillisReadAt = SystemClock.elapsedRealtime()
                }
            }
            listenerRegistered = true
        }
        return wm
    }
}
