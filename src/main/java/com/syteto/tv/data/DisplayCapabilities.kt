/*
 * Gathers the device's playback abilities into one QualitySnapshot that callers get through
 * getSnapshot: display heights and HDR, hardware decoders, audio passthrough formats, refresh
 * rates, memory, CPU cores and device class. getSnapshot registers a DisplayChangeListener once
 * and then calls buildSnapshot. buildSnapshot draws on displayHeights, probeCodecs,
 * chooseResolution, memorySnapshot, matchContentFrameRatePolicy, deviceType and refreshRates,
 * catching failures so a broken platform call degrades to a default. A snapshot is stored in
 * cachedSnapshot under lock only if displayGeneration did not move while it was being built.
 * currentRefreshRate, supportedRefreshRates and findModeIdForRefreshRate read the default display
 * directly and never use the cache.
 */
package com.syteto.tv.data

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.hardware.display.DisplayManager
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Display
import android.view.WindowManager
import kotlin.math.abs

/**
 * Probes the display, decoders and memory of the device and caches the resulting
 * [QualitySnapshot] until the default display changes.
 */
@Suppress("DEPRECATION")
object DisplayCapabilities {
    @JvmField
    @Volatile
    var cachedSnapshot: QualitySnapshot? = null

    /** Bumped whenever the default display changes; used to detect races while probing. */
    @JvmField
    @Volatile
    var displayGeneration: Int = 0

    /**
     * Mode height that the stored cachedSnapshot was built from; getSnapshot writes it in the same
     * locked block as cachedSnapshot, so the two stay paired.
     */
    @JvmField
    @Volatile
    var lastModeHeightPx: Int = 0

    /**
     * Set true only after registerDisplayListener succeeds. It is checked once without the lock
     * and again inside it, so concurrent first calls register a single listener. A failed
     * registration leaves it false, so a later call tries again.
     */
    @JvmField
    @Volatile
    var listenerRegistered: Boolean = false

    /**
     * Monitor that guards listener registration, reads of displayGeneration and the paired writes
     * of cachedSnapshot and lastModeHeightPx.
     */
    @JvmField
    val lock = Any()

    /** Returned when probing fails entirely. */
    @JvmField
    val fallbackSnapshot = QualitySnapshot(
        1080, false, false, false, false, false, false, emptyList(), emptyList(), emptyList(), null,
        RefreshPolicy.UNKNOWN, 0, 0, true, 1, 2, "tv", 0, 0, 0
    )

    /**
     * Returns null when the window manager is missing, the call throws, or the rate is NaN,
     * infinite or not above zero.
     */
    fun currentRefreshRate(context: Context): Float? {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        val rate = runCatching { windowManager?.defaultDisplay?.refreshRate }.getOrNull()
        return rate?.takeIf { it.isFinite() && it > 0f }
    }

    /**
     * Maps a detected size to the tiers 2160, 1080 or 720, or passes a value from 480 to 719
     * through unchanged. Example: 1440 with hevcHardware false and no 4K or Full HD label is
     * capped to 1080 by the decoder rule and returns 1080. With hevcHardware true it stays 1440
     * until the final tiering, which still rounds it down to 1080. buildSnapshot passes the capped
     * display height as both of the first two arguments.
     */
    fun chooseResolution(
        detectedResLongSide: Int,
        maxDeclaredWidth: Int,
        model: String,
        hevcHardware: Boolean,
    ): Int {
        var requestedResWidth = detectedResLongSide
        // A non-positive detection falls back to maxDeclaredWidth, then to 1080, so inputs of 0
        // and 0 become 1080.
        if (requestedResWidth <= 0) requestedResWidth = if (maxDeclaredWidth > 0) maxDeclaredWidth else 1080
        val deviceModelLower = model.lowercase()
        // Both label checks run on the lowercased model; the word boundaries mean "fhd" only
        // counts as a separate word, so "xfhd" does not match.
        val isFullHdLabel = Regex("""full[\s.\-]*hd|\bfhd\b""").containsMatchIn(deviceModelLower)
        val has4kResInfo = Regex("""\b4k\b|\buhd\b|2160""").containsMatchIn(deviceModelLower)
        // Only a model labelled 4K, UHD or 2160, not labelled Full HD, with a size of at least
        // 2160 skips this block. Every other size is raised to at least 480 and, without hardware
        // HEVC, limited to 1080 when under 2160. A size of exactly 2160 without HEVC is left at
        // 2160 here.
        if (!has4kResInfo || isFullHdLabel || requestedResWidth < 2160) {
            if (requestedResWidth < 480) requestedResWidth = 480
            if (!hevcHardware && requestedResWidth < 2160) requestedResWidth = minOf(requestedResWidth, 1080)
        }
        // A Full HD label with no 4K marker caps the result at 1080 even when the display reports
        // 2160.
        if (isFullHdLabel && !has4kResInfo) requestedResWidth = minOf(requestedResWidth, 1080)
        return when {
            requestedResWidth >= 2160 -> 2160
            requestedResWidth >= 1080 -> 1080
            requestedResWidth >= 720 -> 720
            requestedResWidth < 480 -> 480
            else -> requestedResWidth
        }
    }

    /**
     * Summarises one decoder for one MIME type: its name, the lowercased type, the largest
     * supported width and height, the top frame rate at that largest size, and its profile/level
     * pairs. The pairs are de-duplicated and sorted by profile, then level. Any exception from the
     * capability queries makes the whole result null.
     */
    fun videoCodecCapability(info: MediaCodecInfo, mimeType: String): VideoCodecCapability? = runCatching {
        val caps = info.getCapabilitiesForType(mimeType)
        val videoCaps = caps.videoCapabilities
        val supportedWidths = videoCaps?.supportedWidths
        val supportedHeights = videoCaps?.supportedHeights
        val maxWidth = supportedWidths?.upper?.takeIf { it > 0 }
        val maxHeight = supportedHeights?.upper?.takeIf { it > 0 }
        val maxFrameRate = if (videoCaps != null && maxWidth != null && maxHeight != null) {
            // The frame rate is queried only when both maxima are known; a throw here leaves
            // maxFrameRate null but keeps the rest of the record.
            runCatching { videoCaps.getSupportedFrameRatesFor(maxWidth, maxHeight).upper }.getOrNull()
        } else null
        val profileLevels = caps.profileLevels.map { ProfileLevel(it.profile, it.level) }
            .distinct()
            .sortedWith(compareBy({ it.profile }, { it.level }))
        VideoCodecCapability(info.name, mimeType.lowercase(), maxWidth, maxHeight, maxFrameRate, profileLevels)
    }.getOrNull()

    /**
     * Returns the stored snapshot when there is one; otherwise it builds and stores one, after
     * first making sure a display listener is registered on the main looper.
     */
    fun getSnapshot(context: Context): QualitySnapshot {
        if (!listenerRegistered) {
            synchronized(lock) {
                if (!listenerRegistered) {
                    // The listener and its DisplayManager are taken from the application context,
                    // which outlives any Activity passed in as context.
                    val applicationContext = context.applicationContext
                    val displayManager =
                        applicationContext.getSystemService(Context.DISPLAY_SERVICE) as? DisplayManager
                    if (displayManager != null) {
                        val displayId = runCatching {
                            val windowManager =
                                applicationContext.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
                            windowManager?.defaultDisplay?.displayId
                        }.getOrNull() ?: 0
                        val listener = DisplayChangeListener(displayId, displayManager)
                        val handler = Handler(Looper.getMainLooper())
                        runCatching { displayManager.registerDisplayListener(listener, handler) }
                            .onSuccess { listenerRegistered = true }
                    }
                }
            }
        }
        cachedSnapshot?.let { return it }
        // attempt counts the builds thrown away because the display generation moved during the
        // build.
        var attempt = 0
        while (true) {
            // The generation is sampled before building, and buildSnapshot runs outside the lock,
            // so a slow codec probe does not hold the lock.
            val generation = synchronized(lock) { displayGeneration }
            val (snapshot, modeHeight) = buildSnapshot(context, null)
            // Publish only if the display did not change while probing; otherwise retry a few times.
            val (action, snapshotHeight) = synchronized(lock) {
                // Trace: a changed generation on attempts 0 and 1 gives Retry; a third mismatch,
                // on attempt 2, gives UseSnapshot. So there are at most three compared builds
                // before a final rebuild.
                val decided = when {
                    generation == displayGeneration -> SnapshotAction.Publish
                    attempt < 2 -> SnapshotAction.Retry
                    else -> SnapshotAction.UseSnapshot
                }
                val height: Int? = when (decided) {
                    SnapshotAction.Publish -> {
                        lastModeHeightPx = modeHeight
                        cachedSnapshot = snapshot
                        null
                    }
                    SnapshotAction.Retry -> null
                    // On this path the display's current mode height is read inside the lock and
                    // handed to one more build as an override, so the final snapshot is tied to
                    // the mode height read at this moment.
                    SnapshotAction.UseSnapshot -> {
                        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
                        val display = runCatching { windowManager?.defaultDisplay }.getOrNull()
                        if (display == null) 0 else displayModeHeight(display)
                    }
                }
                decided to height
            }
            when (action) {
                SnapshotAction.Publish -> return snapshot
                SnapshotAction.UseSnapshot -> {
                    // This last build is stored without comparing generations again, so the loop
                    // always ends after three mismatches. A height of zero becomes null, which
                    // lets displayHeights read the mode itself.
                    val (rebuilt, rebuiltModeHeight) =
                        buildSnapshot(context, snapshotHeight?.takeIf { it > 0 })
                    synchronized(lock) {
                        lastModeHeightPx = rebuiltModeHeight
                        cachedSnapshot = rebuilt
                    }
                    return rebuilt
                }
                SnapshotAction.Retry -> {
                    // Another thread may have stored a snapshot while this one was building; that
                    // snapshot is returned instead of building again.
                    cachedSnapshot?.let { return it }
                    attempt++
                }
            }
        }
    }

    /**
     * Prefers the physical height of the active mode. It falls back to the height from getSize
     * when the mode is unavailable or reports zero, and returns 0 if that is not positive either.
     */
    fun displayModeHeight(display: Display): Int {
        try {
            val physicalHeight = display.mode.physicalHeight
            if (physicalHeight > 0) return physicalHeight
        } catch (_: Exception) {
        }
        val point = Point()
        display.getSize(point)
        return point.y.takeIf { it > 0 } ?: 0
    }

    /** Refresh rates offered at the current mode's resolution, sorted and de-duplicated. */
    fun supportedRefreshRates(context: Context): List<Float> {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        val display = runCatching { windowManager?.defaultDisplay }.getOrNull() ?: return emptyList()
        return runCatching {
            val currentMode = display.mode
            display.supportedModes.asSequence()
                .filter {
                    it.physicalWidth == currentMode.physicalWidth && it.physicalHeight == currentMode.physicalHeight
                }
                .map { it.refreshRate }
                .filter { it.isFinite() && it > 0f }
                .distinctBy { (it * 1000f).toInt() }
                .sorted()
                .toList()
        }.getOrDefault(emptyList())
    }

    /**
     * Walks every regular decoder once, collecting audio passthrough formats, a capability record
     * for each hardware video type, and flags for hardware HEVC, HEVC Main10, AV1 and Dolby
     * Vision. An exception anywhere in the walk stops it but keeps what was already gathered. The
     * video flags and the codec list come back false or empty unless some video decoder was seen,
     * and Main10 also needs hardware HEVC.
     */
    fun probeCodecs(): CodecDetection {
        val audioDetection = LinkedHashSet<String>()
        val hardwareVideoCodecs = ArrayList<VideoCodecCapability>()
        var hevcHardware = false
        var hevcMain10Hardware = false
        var av1Hardware = false
        var anyVideo = false
        var hardDolbyVision = false
        try {
            val codecList = MediaCodecList(MediaCodecList.REGULAR_CODECS)
            for (codecInfo in codecList.codecInfos) {
                if (codecInfo.isEncoder) continue
                // From Q on, alias entries are skipped, so a codec listed under several names is
                // counted once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && codecInfo.isAlias) continue
                for (type in codecInfo.supportedTypes) {
                    val t = type.lowercase()
                    // anyVideo is set by any video decoder, including software ones.
                    if (t.startsWith("video/")) anyVideo = true
                    val isHardware = isHardwareCodec(codecInfo)
                    if (t.startsWith("audio/")) {
                        // The DTS and TrueHD MIME spellings collapse to one label each; the
                        // LinkedHashSet keeps the order in which labels are first seen, without
                        // repeats.
                        when (t) {
                            "audio/ac3" -> audioDetection.add("ac3")
                            "audio/eac3" -> audioDetection.add("eac3")
                            "audio/vnd.dts" -> audioDetection.add("dts")
                            "audio/vnd.dts.hd" -> audioDetection.add("dts")
                            "audio/vnd.dts.hd.ma" -> audioDetection.add("dts")
                            "audio/truehd" -> audioDetection.add("truehd")
                            "audio/true-hd" -> audioDetection.add("truehd")
                        }
                    }
                    if (t.startsWith("video/") && isHardware) {
                        videoCodecCapability(codecInfo, type)?.let { hardwareVideoCodecs.add(it) }
                    }
                    when (t) {
                        "video/hevc" -> {
                            // A software HEVC decoder stops here; nothing follows in the loop
                            // body, so continue just moves on to the next type.
                            if (!isHardware) continue
                            // Main10, HDR10 and HDR10+ profiles each set hevcMain10Hardware. If
                            // reading the profiles throws, the decoder still counts as hardware
                            // HEVC below.
                            try {
                                val caps = codecInfo.getCapabilitiesForType(type)
                                caps.profileLevels.forEach { pl ->
                                    if (pl.profile == MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10) {
                                        hevcMain10Hardware = true
                                    }
                                    if (pl.profile == MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10HDR10 ||
                                        pl.profile == MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10HDR10Plus
                                    ) {
                                        hevcMain10Hardware = true
                                    }
                                }
                            } catch (_: Exception) {
                            }
                            hevcHardware = true
                        }
                        "video/av01" -> {
                            if (isHardware) av1Hardware = true
                        }
                        "video/dolby-vision" -> {
                            if (isHardware) hardDolbyVision = true
                        }
                    }
                }
            }
        } catch (_: Exception) {
        }

        val hevc = anyVideo && hevcHardware
        return CodecDetection(
            hevc,
            anyVideo,
            if (hevc) hevcMain10Hardware else false,
            if (anyVideo) av1Hardware else false,
            if (anyVideo) hardDolbyVision else false,
            audioDetection.toList(),
            if (!anyVideo) emptyList() else hardwareVideoCodecs,
        )
    }

    /**
     * Classifies the device as "tv", "phone" or "tablet". The UI mode type decides first:
     * television gives "tv" and watch gives "phone". Next comes the television system feature,
     * then the smallest screen width. Example: smallestScreenWidthDp 720 without the television
     * feature gives "tablet". A width of 0 matches neither range and ends at "tv", as does any
     * exception.
     */
    fun deviceType(context: Context): String {
        try {
            val configuration = context.resources.configuration
            when (configuration.uiMode and Configuration.UI_MODE_TYPE_MASK) {
                Configuration.UI_MODE_TYPE_TELEVISION -> return "tv"
                Configuration.UI_MODE_TYPE_WATCH -> return "phone"
            }
            if (context.packageManager.hasSystemFeature("android.hardware.type.television")) return "tv"
            val smallestScreenWidthDp = configuration.smallestScreenWidthDp
            if (smallestScreenWidthDp in 1 until 600) return "phone"
            if (configuration.smallestScreenWidthDp >= 600 &&
                !context.packageManager.hasSystemFeature("android.hardware.type.television")
            ) {
                return "tablet"
            }
            return "tv"
        } catch (_: Exception) {
        }
        return "tv"
    }

    /**
     * From Q on, the platform's hardware-acceleration flag decides. On older releases a decoder
     * counts as hardware unless its lowercased name starts with a Google or Android software
     * prefix, contains ".sw." or mentions ffmpeg.
     */
    fun isHardwareCodec(info: MediaCodecInfo): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return info.isHardwareAccelerated
        val name = info.name.lowercase()
        return !name.startsWith("omx.google.") && !name.startsWith("c2.android.") &&
            !name.contains(".sw.") && !name.contains("ffmpeg")
    }

    /**
     * Maps the user's match-content-frame-rate preference, available from S on, onto
     * RefreshPolicy. An older release, a missing DisplayManager, an unknown value or a throwing
     * call gives UNKNOWN.
     */
    fun matchContentFrameRatePolicy(context: Context): RefreshPolicy {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return RefreshPolicy.UNKNOWN
        val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as? DisplayManager
            ?: return RefreshPolicy.UNKNOWN
        return runCatching {
            when (displayManager.matchContentFrameRateUserPreference) {
                DisplayManager.MATCH_CONTENT_FRAMERATE_NEVER -> RefreshPolicy.NEVER
                DisplayManager.MATCH_CONTENT_FRAMERATE_SEAMLESSS_ONLY -> RefreshPolicy.SEAMLESS_ONLY
                DisplayManager.MATCH_CONTENT_FRAMERATE_ALWAYS -> RefreshPolicy.ALWAYS
                else -> RefreshPolicy.UNKNOWN
            }
        }.getOrDefault(RefreshPolicy.UNKNOWN)
    }

    /** Id of a mode with the current resolution whose refresh rate is within 0.12 Hz of [refreshRate]. */
    fun findModeIdForRefreshRate(activity: Activity, refreshRate: Float): Int? {
        val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        val display = runCatching { windowManager?.defaultDisplay }.getOrNull() ?: return null
        // Non-finite or non-positive rates give null before any mode is examined. Example: a
        // request of 23.976 matches a 24 Hz mode of the same resolution, since the gap of 0.024 is
        // within 0.12. The first match in supportedModes order wins.
        if (!refreshRate.isFinite() || refreshRate <= 0f) return null
        return runCatching {
            val currentMode = display.mode
            display.supportedModes.firstOrNull {
                it.physicalWidth == currentMode.physicalWidth &&
                    it.physicalHeight == currentMode.physicalHeight &&
                    abs(it.refreshRate - refreshRate) <= 0.12f
            }?.modeId
        }.getOrNull()
    }

    /**
     * Converts total and available RAM from bytes to MiB by dividing by 1048576, clamped to
     * Int.MAX_VALUE; a failed or missing query leaves 0. Example: 4294967296 bytes gives 4096.
     */
    fun memorySnapshot(context: Context): MemorySnapshot {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        runCatching { activityManager?.getMemoryInfo(memoryInfo) }
        val totalMem = memoryInfo.totalMem
        val totalRamMb = if (totalMem > 0L) (totalMem / 1048576L).coerceAtMost(2147483647L).toInt() else 0
        val availMem = memoryInfo.availMem
        val availableRamMb = if (availMem > 0L) (availMem / 1048576L).coerceAtMost(2147483647L).toInt() else 0
        val memoryClassMb = activityManager?.memoryClass?.takeIf { it >= 0 } ?: 0
        // A throwing isLowRamDevice reports the device as low-RAM. A missing ActivityManager makes
        // the expression false without throwing, so it reports false.
        val lowRamDevice = runCatching { activityManager != null && activityManager.isLowRamDevice }
            .getOrDefault(true)
        return MemorySnapshot(totalRamMb, availableRamMb, memoryClassMb, lowRamDevice)
    }

    /**
     * Gathers four heights: the mode height (or a positive override), the real display size, the
     * maximum window bounds on R and above, and an effective height derived from these. Any value
     * that cannot be read becomes 0.
     */
    fun displayHeights(display: Display, context: Context, overrideHeight: Int?): DisplayHeightInfo {
        val modeHeight = if (overrideHeight != null && overrideHeight > 0) overrideHeight else displayModeHeight(display)
        val realHeight = runCatching {
            val point = Point()
            display.getRealSize(point)
            point.y.takeIf { it > 0 } ?: 0
        }.getOrDefault(0)
        val metricsHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            if (windowManager != null) {
                runCatching {
                    windowManager.maximumWindowMetrics.bounds.height().takeIf { it > 0 } ?: 0
                }.getOrDefault(0)
            } else 0
        } else 0
        val supportedModeHeights = runCatching {
            display.supportedModes.map { it.physicalHeight }.filter { it > 0 }.distinct()
        }.getOrDefault(emptyList())

        // Cap the mode height to the real/window height unless the display actually offers that mode.
        val effectiveHeight: Int
        if (modeHeight > 0) {
            val bound = when {
                realHeight > 0 -> realHeight
                metricsHeight > 0 -> metricsHeight
                else -> 0
            }
            // Example: mode 2160, real 1080 and supported heights [1080] give 1080. If 2160 were
            // among the supported heights, or the list were empty, 2160 would stay. With no mode
            // height at all, the effective height is 1080.
            effectiveHeight = if (bound > 0 && modeHeight > bound && supportedModeHeights.isNotEmpty() &&
                supportedModeHeights.none { it == modeHeight }
            ) bound else modeHeight
        } else {
            effectiveHeight = 1080
        }
        return DisplayHeightInfo(modeHeight, realHeight, metricsHeight, effectiveHeight)
    }

    /** Builds a snapshot together with the display mode height it was based on. */
    fun buildSnapshot(context: Context, overrideHeight: Int?): Pair<QualitySnapshot, Int> {
        // Each probe has its own try, so a failing source leaves a default only for its own field.
        // The outer catch returns fallbackSnapshot with mode height 0.
        try {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            val display: Display? = if (windowManager != null) {
                try {
                    windowManager.defaultDisplay
                } catch (_: Exception) {
                    null
                }
            } else null
            val heights = try {
                when {
                    display != null -> displayHeights(display, context, overrideHeight)
                    overrideHeight != null && overrideHeight > 0 ->
                        DisplayHeightInfo(overrideHeight, 0, 0, overrideHeight)
                    else -> DisplayHeightInfo(0, 0, 0, 0)
                }
            } catch (_: Exception) {
                DisplayHeightInfo(0, 0, 0, 0)
            }
            // A non-positive capped height is treated as 1080 before a resolution is chosen.
            val targetHeight = heights.capHeight.takeIf { it > 0 } ?: 1080

            var hdr = false
            if (display != null) {
                try {
                    var hdrTypesReported = false
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        try {
                            val hdrCapabilities = display.hdrCapabilities
                            if (hdrCapabilities != null && hdrCapabilities.supportedHdrTypes.isNotEmpty()) {
                                hdrTypesReported = true
                            }
                        } catch (_: Exception) {
                        }
                    }
                    // HDR is true when the display lists any HDR type. Without a list it falls
                    // back to Display.isHdr from UPSIDE_DOWN_CAKE on, and stays false before that.
                    // The snapshot keeps HDR only when hardware HEVC was found.
                    hdr = if (hdrTypesReported) true
                    else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) display.isHdr
                    else false
                } catch (_: Exception) {
                }
            }

            val codecs = try {
                probeCodecs()
            } catch (_: Exception) {
                CodecDetection(false, false, false, false, false, emptyList(), emptyList())
            }
            val hevc = codecs.hevc

            val refreshRates = try {
                if (display != null) refreshRates(display) else emptyList()
            } catch (_: Exception) {
                emptyList()
            }

            var currentRate: Float? = null
            if (display != null) {
                try {
                    val refreshRate = display.refreshRate
                    if (refreshRate.isFinite() && refreshRate > 0f) currentRate = refreshRate
                } catch (_: Exception) {
                }
            }

            // Dolby Vision counts if a decoder exists or the display itself reports it.
            var dolbyVision = codecs.dolbyVision
            if (display != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    val hdrCapabilities = display.hdrCapabilities
                    if (hdrCapabilities != null &&
                        hdrCapabilities.supportedHdrTypes.contains(Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION)
                    ) {
                        dolbyVision = true
                    }
                } catch (_: Exception) {
                }
            }

            // Manufacturer and model are joined into one string, so the label checks in
            // chooseResolution see both.
            val resolution = chooseResolution(targetHeight, targetHeight, Build.MANUFACTURER + " " + Build.MODEL, hevc)

            var profileSchema = 2
            try {
                val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                val memoryInfo = ActivityManager.MemoryInfo()
                if (activityManager != null) {
                    try {
                        activityManager.getMemoryInfo(memoryInfo)
                    } catch (_: Exception) {
                    }
                }
                val totalMem = memoryInfo.totalMem
                val totalMb = if (totalMem > 0L) (totalMem / 1048576L).toInt() else 0
                var lowRam = false
                if (activityManager != null) {
                    try {
                        lowRam = activityManager.isLowRamDevice
                    } catch (_: Exception) {
                    }
                }
                // Schema 4 needs a device that is not low-RAM, hardware HEVC and at least 2800 MiB
                // of total memory. Example: 3072 MiB qualifies, 2048 does not. Any failure leaves
                // 2, and coerceIn keeps the value within 2 to 4.
                val schema = if (!lowRam && hevc && totalMb >= 2800) 4 else 2
                profileSchema = schema.coerceIn(2, 4)
            } catch (_: Exception) {
            }

            val memory = try {
                memorySnapshot(context)
            } catch (_: Exception) {
                MemorySnapshot(0, 0, 0, true)
            }
            val refreshPolicy = try {
                matchContentFrameRatePolicy(context)
            } catch (_: Exception) {
                RefreshPolicy.UNKNOWN
            }

            var type = "tv"
            try {
                type = deviceType(context)
            } catch (_: Exception) {
            }

            val availableProcessors = Runtime.getRuntime().availableProcessors()
            // The processor count is floored at 1.
            val cpuCoreCount = if (availableProcessors < 1) 1 else availableProcessors
            // Arguments are positional, so their order must match QualitySnapshot's constructor.
            // HDR, HEVC Main10 and Dolby Vision all become false when hevc is false.
            val snapshot = QualitySnapshot(
                resolution,
                if (hevc) hdr else false,
                hevc,
                codecs.videoProbed,
                if (hevc) codecs.hevcMain10 else false,
                codecs.av1,
                if (hevc) dolbyVision else false,
                codecs.audioCodecs,
                codecs.videoCodecs,
                refreshRates,
                currentRate,
                refreshPolicy,
                memory.totalRamMb,
                memory.memoryClassMb,
                memory.lowRamDevice,
                cpuCoreCount,
                profileSchema,
                type,
                heights.modeHeight,
                heights.realHeight,
                heights.metricsHeight,
            )
            // The raw mode height, not the capped one, is returned; getSnapshot stores it in
            // lastModeHeightPx.
            return snapshot to heights.modeHeight
        } catch (_: Exception) {
            return fallbackSnapshot to 0
        }
    }

    /** Distinct, positive refresh rates of all modes plus the current one, sorted ascending. */
    fun refreshRates(display: Display): List<Float> {
        // A throwing mode query leaves just the current rate. The same times-1000 key as
        // supportedRefreshRates merges near-identical rates, but here modes of every resolution
        // are included.
        val modes = runCatching { display.supportedModes.toList() }.getOrDefault(emptyList())
        return (modes.map { it.refreshRate } + display.refreshRate)
            .filter { it.isFinite() && it > 0f }
            .distinctBy { (it * 1000f).toInt() }
            .sorted()
    }
}
