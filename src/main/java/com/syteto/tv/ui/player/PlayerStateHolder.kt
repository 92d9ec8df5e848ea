/*
 * Chooses and applies display refresh-rate changes for video playback on a player Surface.
 * switchRefreshRate reads the platform's content frame-rate policy and the display's rates, then
 * builds a SwitchPlan: below API 31 or off TV displays the plan delegates to Media3. It returns
 * early when the current rate already matches smoothly, and otherwise passes control to
 * evaluateSwitch. That chain makes up to two seamless Surface.setFrameRate requests, each awaited
 * through a DisplayManager listener, and polls a few more times. It may then fall back to
 * attemptNonSeamless, which forces the mode, watches playback for about 1.5 s and rolls back on
 * trouble. Shared state is the volatile seamlessInProgress flag and a cached Activity whose window
 * carries the preferred display mode id.
 */
package com.syteto.tv.ui.player

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Display
import android.view.Surface
import android.view.WindowManager
import com.syteto.tv.data.ClientLogger
import com.syteto.tv.data.DisplayCapabilities
import com.syteto.tv.data.RefreshPolicy
import framerate.FrameRateCadence
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import playback.RollbackRules

/**
 * Refresh-rate switching for the player surface: seamless requests, a guarded
 * non-seamless fallback with rollback, and restoring the preferred display mode.
 */
object PlayerStateHolder {
    /**
     * Set to true by attemptNonSeamless for the length of a forced switch and cleared on every
     * exit from it. It is also cleared by resetSeamless. While it is true, attemptNonSeamless
     * returns null without acting.
     */
    @Volatile var seamlessInProgress: Boolean = false

    /**
     * Last Activity resolved from a caller's context. It is the fallback target for window mode
     * changes when a later context, or a null one, does not unwrap to an Activity.
     */
    @Volatile private var currentActivity: Activity? = null

    private fun cacheActivity(context: Context?) {
        // findActivity itself falls back to the cached value, so an unresolvable context leaves
        // the cache unchanged.
        val activity = findActivity(context)
        if (activity != null) {
            currentActivity = activity
            activity.applicationContext
        } else {
            context?.applicationContext
        }
    }

    /** Clears the in-progress flag, the surface frame rate and the preferred mode. Never awaits. */
    fun resetSeamless(surface: Surface) {
        seamlessInProgress = false
        resetFrameRate(surface)
        // Below API 31 the restore is called directly; from 31 on, any exception it throws is
        // swallowed. With a null context, restorePreferredMode can only act on the cached
        // Activity.
        if (Build.VERSION.SDK_INT < 31) { restorePreferredMode(null); return }
        runCatching { restorePreferredMode(null) }
    }

    fun resetFrameRate(surface: Surface) {
        // Surface.clearFrameRate exists only from API 31, so older devices skip it, and a failure
        // from the call is ignored.
        if (Build.VERSION.SDK_INT < 31) return
        runCatching { surface.clearFrameRate() }
    }

    /** Restores the preferred display mode to 59.94 or 60 Hz. Never awaits. */
    fun restorePreferredMode(context: Context?) {
        cacheActivity(context)
        // Without any Activity there is no window to change, so the restore silently does nothing.
        val target = currentActivity ?: findActivity(context) ?: return
        currentActivity = target
        // The choice is 59.94 Hz if the display has such a mode, else 60 Hz, else 0. A
        // preferredDisplayModeId of 0 tells the window manager the window has no mode preference.
        val id = DisplayCapabilities.findModeIdForRefreshRate(target, 59.94f)
            ?: DisplayCapabilities.findModeIdForRefreshRate(target, 60f) ?: 0
        runCatching {
            // Window attributes must be copied out, changed and assigned back for the new
            // preferred mode to take effect.
            val attrs = target.window.attributes
            attrs.preferredDisplayModeId = id
            target.window.attributes = attrs
        }
    }

    /** Set or restore the preferred display mode. Uses cached activity. */
    fun applyModeOrRestore(context: Context, surface: Surface, modeId: Int?) {
        cacheActivity(context)
        val activity = currentActivity ?: findActivity(context)
        // Only a positive id is applied. A null or zero id from an unknown previous mode falls
        // through to the 59.94/60 Hz restore instead.
        if (activity != null && modeId != null && modeId > 0) {
            currentActivity = activity
            val applied = runCatching {
                val attrs = activity.window.attributes
                attrs.preferredDisplayModeId = modeId
                activity.window.attributes = attrs
            }.isSuccess
            // If the attribute write throws, the window still ends up on a 59.94/60 Hz preference
            // rather than keeping the old one.
            if (!applied) restorePreferredMode(context)
        } else {
            restorePreferredMode(context)
        }
        // Runs on every path, so any frame rate requested on the surface is cleared once the
        // window mode decides the rate.
        resetFrameRate(surface)
    }

    private fun findActivity(context: Context?): Activity? {
        var current = context
        // Walks the ContextWrapper chain; an Activity is itself a ContextWrapper, so it is found
        // at whatever depth it is wrapped.
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return currentActivity
    }

    /**
     * Cooperative seamless switch orchestration.
     */
    suspend fun switchRefreshRate(
        context: Context,
        surface: Surface,
        fps: Float?,
        timeoutMs: Long,
        allowSeamless: Boolean,
        isPlaying: () -> Boolean,
        isStalled: () -> Boolean,
        onPlan: (SwitchPlan) -> Unit,
    ): SwitchOutcome {
        cacheActivity(context)
        val policy = DisplayCapabilities.matchContentFrameRatePolicy(context)
        // Any policy value other than NEVER or ALWAYS is treated as SEAMLESS_ONLY when planning.
        val enforced: RefreshPolicy = when (policy) {
            RefreshPolicy.NEVER -> RefreshPolicy.NEVER
            RefreshPolicy.ALWAYS -> RefreshPolicy.ALWAYS
            else -> RefreshPolicy.SEAMLESS_ONLY
        }
        val platform = Build.VERSION.SDK_INT
        val form = DisplayCapabilities.getSnapshot(context)
        val currentRate = DisplayCapabilities.currentRefreshRate(context)
        val supported = DisplayCapabilities.supportedRefreshRates(context)
        // Display.Mode.alternativeRefreshRates exists only from API 31, so older platforms plan
        // with no seamless alternatives.
        val alternatives = if (platform < 31) emptyList() else alternativeRates(context)

        // --- Plan builder ---
        val plan: SwitchPlan = if (platform < 31 || form.displayClass != "tv") {
            SwitchPlan(SeamlessMode.MEDIA3_SEAMLESS, null,
                FrameRateSwitchMode.DELEGATE_TO_MEDIA3)
        } else {
            planForTv(fps, currentRate, alternatives, supported, enforced)
        }

        // --- Easy win: already smooth ---
        val active = DisplayCapabilities.currentRefreshRate(context)
        if (fps != null && active != null) {
            val m = FrameRateCadence.matchRate(fps, active)
            if (m != null && m.smooth) {
                return SwitchOutcome(ChangeOutcome.ALREADY_SMOOTH, plan, active, false)
            }
        }

        // --- Cooperative orchestration ---
        return try {
            evaluateSwitch(context, surface, fps, timeoutMs, allowSeamless,
                isPlaying, isStalled, policy, enforced, plan, onPlan)
        } catch (e: CancellationException) {
            resetFrameRate(surface)
            restorePreferredMode(context)
            throw e
        }
    }

    private fun alternativeRates(context: Context): List<Float> {
        return runCatching {
            val display = (context.getSystemService(Context.WINDOW_SERVICE)
                as? android.view.WindowManager)?.defaultDisplay
            if (display == null) return@runCatching emptyList()
            // The rates reached seamlessly from the current mode are kept only when finite and
            // positive. Duplicates are removed by truncating to thousandths of a hertz: 59.94 and
            // 59.9401 both key to 59940, so only the first one is kept.
            display.mode.alternativeRefreshRates
                .filter { it.isFinite() && it > 0f }
                .distinctBy { (it * 1000).toInt() }
        }.getOrDefault(emptyList())
    }

    private fun planForTv(
        fps: Float?,
        currentRate: Float?,
        alternatives: List<Float>,
        supported: List<Float>,
        enforced: RefreshPolicy,
    ): SwitchPlan {
        // The checks run in a fixed order and the first one that holds decides the plan. Only the
        // REQUEST_SEAMLESS and REQUEST_ALWAYS plans carry a requested frame rate; all other plans
        // carry null.
        if (enforced == RefreshPolicy.NEVER) {
            return SwitchPlan(SeamlessMode.APP_DISABLED, null,
                FrameRateSwitchMode.SYSTEM_MATCH_FRAME_RATE_DISABLED)
        }
        if (fps == null) return SwitchPlan(SeamlessMode.APP_SEAMLESS, null, FrameRateSwitchMode.WAITING_FOR_FORMAT)
        // An fps that cannot be normalized is handled the same as a missing one, so the plan waits
        // for a usable format.
        val content = FrameRateCadence.normalizeFps(fps) ?: return SwitchPlan(SeamlessMode.APP_SEAMLESS, null, FrameRateSwitchMode.WAITING_FOR_FORMAT)
        val activeMatch = currentRate?.let { FrameRateCadence.matchRate(content, it) }
        if (activeMatch?.smooth == true) {
            return SwitchPlan(SeamlessMode.APP_SEAMLESS, null, FrameRateSwitchMode.ALREADY_SMOOTH)
        }
        // A smooth match among the seamless alternatives is preferred over any mode in the full
        // supported list.
        if (FrameRateCadence.usableRates(alternatives).any { FrameRateCadence.matchRate(content, it)?.smooth == true }) {
            return SwitchPlan(SeamlessMode.APP_SEAMLESS, content, FrameRateSwitchMode.REQUEST_SEAMLESS)
        }
        val supportsSmooth = FrameRateCadence.usableRates(supported).any {
            FrameRateCadence.matchRate(content, it)?.smooth == true
        }
        return if (supportsSmooth) {
            if (enforced == RefreshPolicy.ALWAYS) {
                SwitchPlan(SeamlessMode.APP_ALWAYS, content, FrameRateSwitchMode.REQUEST_ALWAYS)
            } else {
                // When a smooth mode exists only through a non-seamless switch and the policy is
                // not ALWAYS, no rate is requested, and the system is left to decide.
                SwitchPlan(SeamlessMode.APP_SEAMLESS, null, FrameRateSwitchMode.SYSTEM_SEAMLESS_ONLY)
            }
        } else {
            SwitchPlan(SeamlessMode.APP_SEAMLESS, null, FrameRateSwitchMode.MATCHING_MODE_UNAVAILABLE)
        }
    }

    /**
     * Strict fallback chain.
     */
    private suspend fun evaluateSwitch(
        context: Context,
        surface: Surface,
        fps: Float?,
        timeoutMs: Long,
        allowSeamless: Boolean,
        isPlaying: () -> Boolean,
        isStalled: () -> Boolean,
        policy: RefreshPolicy,
        enforced: RefreshPolicy,
        plan: SwitchPlan,
        onPlan: (SwitchPlan) -> Unit,
    ): SwitchOutcome {
        val target = plan.requestedFrameRate

        // Preference disallowed — never attempt.
        if (plan.strategy == SeamlessMode.APP_DISABLED) {
            return SwitchOutcome(ChangeOutcome.PREFERENCE_DISALLOWED, plan,
                DisplayCapabilities.currentRefreshRate(context), false)
        }

        // The plan asks for a switch even if it is not seamless.
        if (plan.strategy == SeamlessMode.APP_ALWAYS) {
            // If the forced attempt declines and returns null, control continues below. Because an
            // APP_ALWAYS plan carries a target rate, the seamless requests are then tried.
            val always = attemptNonSeamless(context, surface, fps, allowSeamless,
                isPlaying, isStalled, onPlan, NonSeamlessReason.UNSUPPORTED)
            if (always != null) return always
        }

        // A null target means the plan asked for no specific rate: the display is already smooth,
        // the format is still unknown, or matching is left to the system or unavailable.
        if (target == null) {
            // Easy win.
            val easy = if (plan.guidance == FrameRateSwitchMode.ALREADY_SMOOTH)
                ChangeOutcome.ALREADY_SMOOTH else ChangeOutcome.UNSUPPORTED

            if (easy != ChangeOutcome.UNSUPPORTED) {
                return SwitchOutcome(easy, plan, DisplayCapabilities.currentRefreshRate(context), false)
            }

            // Even without a planned target, a forced switch is tried from the raw fps when the
            // caller allows it.
            val fellBack = attemptNonSeamless(context, surface, fps, allowSeamless,
                isPlaying, isStalled, onPlan, NonSeamlessReason.UNSUPPORTED)
            if (fellBack != null) return fellBack

            return SwitchOutcome(ChangeOutcome.UNSUPPORTED, plan,
                DisplayCapabilities.currentRefreshRate(context), false)
        }

        if (Build.VERSION.SDK_INT < 31) {
            return attemptNonSeamless(context, surface, fps, allowSeamless,
                isPlaying, isStalled, onPlan, NonSeamlessReason.UNSUPPORTED)
                ?: SwitchOutcome(ChangeOutcome.UNSUPPORTED, plan,
                    DisplayCapabilities.currentRefreshRate(context), false)
        }

        // The seamless wait needs DisplayManager change events, so without the service the switch
        // reports UNSUPPORTED.
        val manager = context.getSystemService(Context.DISPLAY_SERVICE) as? DisplayManager
            ?: return SwitchOutcome(ChangeOutcome.UNSUPPORTED, plan,
                DisplayCapabilities.currentRefreshRate(context), false)

        val seamlessPlan = SwitchPlan(SeamlessMode.APP_SEAMLESS, plan.requestedFrameRate,
            FrameRateSwitchMode.REQUEST_SEAMLESS)
        // allowSeamless gates both the seamless requests and, inside attemptNonSeamless, the
        // forced switch.
        if (!allowSeamless) {
            return SwitchOutcome(ChangeOutcome.PREFERENCE_DISALLOWED, seamlessPlan,
                DisplayCapabilities.currentRefreshRate(context), false)
        }

        var observed: Float? = try {
            // The original plan is reported through onPlan only on the first request. The retry
            // issues the same setFrameRate call silently.
            awaitRateChange(
                manager,
                timeoutMs,
                request = {
                    onPlan(plan)
                    surface.setFrameRate(target, Surface.FRAME_RATE_COMPATIBILITY_FIXED_SOURCE,
                        Surface.CHANGE_FRAME_RATE_ONLY_IF_SEAMLESS)
                },
                readRate = { DisplayCapabilities.currentRefreshRate(context) },
                matches = { rate -> FrameRateCadence.matchRate(target, rate)?.smooth == true },
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // The seamless request path throwing ends the chain as FAILED, with no non-seamless
            // fallback.
            return SwitchOutcome(ChangeOutcome.FAILED, seamlessPlan,
                DisplayCapabilities.currentRefreshRate(context), true)
        }

        // Second seamless request if the first one did not land on a matching rate.
        if (observed == null || FrameRateCadence.matchRate(target, observed)?.smooth != true) {
            observed = try {
                awaitRateChange(
                    manager,
                    timeoutMs,
                    request = {
                        surface.setFrameRate(target, Surface.FRAME_RATE_COMPATIBILITY_FIXED_SOURCE,
                            Surface.CHANGE_FRAME_RATE_ONLY_IF_SEAMLESS)
                    },
                    readRate = { DisplayCapabilities.currentRefreshRate(context) },
                    matches = { rate -> FrameRateCadence.matchRate(target, rate)?.smooth == true },
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A failure during the retry is treated like a timeout, and the polling below
                // still runs.
                null
            }
        }

        // Poll the active rate a few more times before giving up.
        if (observed == null || FrameRateCadence.matchRate(target, observed)?.smooth != true) {
            // This makes at most three reads of the active rate, with 333 ms between them. When
            // none of them match, that adds about 666 ms after the two timed waits, since no delay
            // follows the third read.
            var attempt = 0
            while (attempt < 3) {
                if (FrameRateCadence.matchRate(target, observed ?: 0f)?.smooth == true) break
                val current = DisplayCapabilities.currentRefreshRate(context)
                if (current != null && FrameRateCadence.matchRate(target, current)?.smooth == true) {
                    observed = current
                    break
                }
                // The pre-increment means the delay only runs between reads, never after the last
                // one.
                if (++attempt < 3) delay(333L)
            }
        }

        if (observed != null && FrameRateCadence.matchRate(target, observed)?.smooth == true) {
            return SwitchOutcome(ChangeOutcome.HONORED, seamlessPlan, observed, true)
        }

        // Only after both seamless requests and the polling fail to reach a smooth match is a
        // forced switch tried.
        val fellBack = attemptNonSeamless(context, surface, fps, allowSeamless,
            isPlaying, isStalled, onPlan, NonSeamlessReason.UNSUPPORTED)
        if (fellBack != null) return fellBack

        return SwitchOutcome(ChangeOutcome.UNSUPPORTED, seamlessPlan,
            observed ?: DisplayCapabilities.currentRefreshRate(context), true)
    }

    /**
     * Issues [request] and waits until the display reports a rate accepted by [matches].
     * Returns null when the timeout elapses first.
     */
    private suspend fun awaitRateChange(
        manager: DisplayManager,
        timeoutMs: Long,
        request: () -> Unit,
        readRate: () -> Float?,
        matches: (Float) -> Boolean,
    ): Float? = withTimeoutOrNull(timeoutMs.coerceAtLeast(1L)) {
        suspendCancellableCoroutine<Float?> { cont ->
            val listener = object : DisplayManager.DisplayListener {
                override fun onDisplayAdded(displayId: Int) = Unit

                override fun onDisplayRemoved(displayId: Int) = Unit

                override fun onDisplayChanged(displayId: Int) {
                    // Change events for any display are checked the same way, by re-reading the
                    // rate through readRate. A null read is ignored and the listener stays
                    // registered.
                    val rate = readRate() ?: return
                    // The isActive check stops a late event from resuming a continuation that was
                    // already cancelled or resumed.
                    if (matches(rate) && cont.isActive) {
                        manager.unregisterDisplayListener(this)
                        cont.resume(rate)
                    }
                }
            }
            // The listener is registered on the main looper before request runs, so a change
            // caused by the request itself can be observed.
            manager.registerDisplayListener(listener, Handler(Looper.getMainLooper()))
            cont.invokeOnCancellation { manager.unregisterDisplayListener(listener) }
            request()
        }
    }

    /**
     * Tries a non-seamless switch, watches playback for a short while and rolls back on trouble.
     * Returns null when no attempt is made.
     */
    private suspend fun attemptNonSeamless(
        context: Context,
        surface: Surface,
        fps: Float?,
        allowSeamless: Boolean,
        isPlaying: () -> Boolean,
        isStalled: () -> Boolean,
        onPlan: (SwitchPlan) -> Unit,
        reason: NonSeamlessReason,
    ): SwitchOutcome? {
        if (fps == null) return null
        // The target is picked from the display's supported rates; if none suits the fps, no
        // attempt is made.
        val targetFps = FrameRateCadence.pickTargetRate(fps, DisplayCapabilities.supportedRefreshRates(context)) ?: return null
        if (!allowSeamless || seamlessInProgress) return null
        if (reason != NonSeamlessReason.UNSUPPORTED) return null

        // Concurrency guard.
        val inProgress = seamlessInProgress
        // After the early returns above, this condition holds and the first branch is taken,
        // setting the flag to true.
        val (guard, proceed) = if (allowSeamless && !inProgress && reason == NonSeamlessReason.UNSUPPORTED) {
            NonSeamlessGuard(true) to true
        } else {
            NonSeamlessGuard(inProgress) to false
        }
        // Until this attempt ends, seamlessInProgress is true, so concurrent callers return null
        // at the earlier check.
        seamlessInProgress = guard.inProgress
        if (!proceed) return null

        var activeRate = DisplayCapabilities.currentRefreshRate(context)
        val previousRate = activeRate
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        val display: Display? = runCatching { windowManager?.defaultDisplay }.getOrNull()
        // The previous mode id is recorded so the window can be put back to it on rollback. If it
        // cannot be read, rollback falls back to the 59.94/60 Hz restore.
        val previousModeId: Int? = if (display == null) null else runCatching { display.mode.modeId }.getOrNull()
        // This baseline is taken from isStalled before the switch, and the loop below compares
        // later isStalled results against it.
        val hadAudio = runCatching { isStalled() }.getOrDefault(false)

        // Log the attempt before applying it.
        val downgradedPlan = SwitchPlan(SeamlessMode.APP_ALWAYS, targetFps, FrameRateSwitchMode.REQUEST_ALWAYS)
        ClientLogger.logCadence(
            "nonseamless_attempt", fps,
            activeRate,
            downgradedPlan.strategy.name,
            downgradedPlan.guidance.name,
        )
        onPlan(downgradedPlan)

        // Unlike the seamless requests, CHANGE_FRAME_RATE_ALWAYS lets the display change modes
        // even when the change is visible.
        val surfaceApplied = if (allowSeamless && Build.VERSION.SDK_INT >= 31) {
            runCatching {
                surface.setFrameRate(targetFps, Surface.FRAME_RATE_COMPATIBILITY_FIXED_SOURCE,
                    Surface.CHANGE_FRAME_RATE_ALWAYS)
            }.isSuccess
        } else {
            false
        }

        cacheActivity(context)
        val activity = currentActivity ?: findActivity(context)
        // The surface request and the window mode preference are applied independently, and either
        // one succeeding counts as applied.
        val modeApplied = if (activity != null) {
            currentActivity = activity
            val modeId = DisplayCapabilities.findModeIdForRefreshRate(activity, targetFps)
            if (modeId != null) {
                runCatching {
                    val attrs = activity.window.attributes
                    attrs.preferredDisplayModeId = modeId
                    activity.window.attributes = attrs
                }.isSuccess
            } else {
                false
            }
        } else {
            false
        }

        // If neither change took hold, the flag is cleared, the previous mode is restored and
        // FAILED is returned without watching playback.
        if (!surfaceApplied && !modeApplied) {
            seamlessInProgress = false
            applyModeOrRestore(context, surface, previousModeId)
            ClientLogger.logCadence(
                "nonseamless_rollback", fps,
                DisplayCapabilities.currentRefreshRate(context),
                downgradedPlan.strategy.name,
                downgradedPlan.guidance.name,
                "apply_failed",
            )
            return SwitchOutcome(ChangeOutcome.FAILED, downgradedPlan,
                DisplayCapabilities.currentRefreshRate(context), true)
        }

        // Watch playback for 1.5 s; roll back on audio loss or playback errors.
        var rollbackReason = RollbackReason.NONE
        var committed = false
        try {
            val startedAt = SystemClock.elapsedRealtime()
            var audioLostAt: Long? = null
            // Samples run every 100 ms for about 1.5 s, roughly fifteen checks. The loop ends
            // early on the first rollback reason found.
            while (SystemClock.elapsedRealtime() - startedAt < 1500L) {
                delay(100L)
                val now = SystemClock.elapsedRealtime()
                val audioActive = runCatching { isStalled() }.getOrDefault(false)
                val silentFor: Long
                // The first silent sample after having audio starts the silence clock. Any
                // non-silent sample resets it, so only continuous silence counts.
                if (audioLostAt == null && !audioActive && hadAudio) {
                    audioLostAt = now
                    silentFor = 0L
                } else if (audioLostAt != null && !audioActive) {
                    silentFor = now - audioLostAt
                } else {
                    silentFor = 0L
                    audioLostAt = null
                }
                // Worked example: with hadAudio true and silence first seen at the 300 ms sample,
                // the sample near 1300 ms reaches 1000 ms of silence and triggers AUDIO_LOSS.
                // Silence that first appears near 600 ms is not caught inside the loop and is
                // judged by the final check below.
                if (hadAudio && !audioActive && silentFor >= 1000L) {
                    rollbackReason = RollbackReason.AUDIO_LOSS
                    break
                }
                // A true result from isPlaying on any sample ends the watch with PLAYBACK_ERROR.
                if (runCatching { isPlaying() }.getOrDefault(false)) {
                    rollbackReason = RollbackReason.PLAYBACK_ERROR
                    break
                }
            }

            activeRate = DisplayCapabilities.currentRefreshRate(context)
            if (rollbackReason == RollbackReason.NONE) {
                val playbackError = runCatching { isPlaying() }.getOrDefault(false)
                val audioActive = runCatching { isStalled() }.getOrDefault(false)
                val silentFor = audioLostAt?.let { SystemClock.elapsedRealtime() - it } ?: 0L
                val audioLost = hadAudio && !audioActive && silentFor >= 1000L
                // If the loop saw no problem, RollbackRules makes the final call. It uses the
                // rates before and after, the target, and the same playback and audio signals read
                // once more.
                rollbackReason = RollbackRules.classify(previousRate, activeRate, targetFps, playbackError, audioLost)
            }
            committed = rollbackReason == RollbackReason.NONE
        } catch (e: CancellationException) {
            rollbackReason = RollbackReason.CANCELLED
            throw e
        } catch (e: Exception) {
            // Any other exception counts as a playback error. The finally block rolls the switch
            // back, and FAILED is returned instead of the exception propagating.
            rollbackReason = RollbackReason.PLAYBACK_ERROR
        } finally {
            // The finally block runs on success, on error and on cancellation, so the flag is
            // always cleared and any uncommitted switch is rolled back. It uses only
            // non-suspending calls, so it completes even while the coroutine is being cancelled.
            seamlessInProgress = false
            // Restore the previous mode unless the switch was kept (no awaits here).
            if (!committed) {
                applyModeOrRestore(context, surface, previousModeId)
                val rateAfterRollback = DisplayCapabilities.currentRefreshRate(context)
                ClientLogger.logCadence(
                    "nonseamless_rollback", fps,
                    rateAfterRollback,
                    downgradedPlan.strategy.name,
                    downgradedPlan.guidance.name,
                    rollbackReason.name.lowercase(Locale.ROOT),
                )
            }
        }

        // Only a committed switch is logged as nonseamless_ok and reported HONORED, with the rate
        // read after the watch window.
        if (!committed) {
            return SwitchOutcome(ChangeOutcome.FAILED, downgradedPlan,
                DisplayCapabilities.currentRefreshRate(context), true)
        }
        ClientLogger.logCadence(
            "nonseamless_ok", fps,
            activeRate,
            downgradedPlan.strategy.name,
            downgradedPlan.guidance.name,
        )
        return SwitchOutcome(ChangeOutcome.HONORED, downgradedPlan, activeRate, true)
    }

}
