package com.syteto.tv.ui.player

import android.content.Context

/**
 * Device-local mirror of the account's max-quality preference.
 *
 * [serverCap] comes from server reports ([applyServerReport]) and persisted commits
 * ([commitQuality]) and is cached in prefs together with its owner. A commit that was not
 * persisted is parked in prefs as the pending retry, which [retryWithFallback] re-sends.
 * While set, [sessionCap] takes precedence over every other cap.
 */
object PlaybackQualityStore {
    @Volatile var serverCap: VideoQuality? = null
    @Volatile var retryCap: VideoQuality? = null
    @Volatile var sessionCap: VideoQuality? = null
    /** The user's explicit choice, as stored. */
    @Volatile var persistedCap: VideoQuality? = null
    @Volatile var ownerId: String? = null
    @Volatile var lastSeenEpoch: Long = 0
    @Volatile var commitSeq: Long = 0
    @Volatile var lastIssuedReadSeq: Long = 0
    /** Read sequence of the last applied server report. */
    @Volatile var serverCapRank: Long = 0
    /**
     * Guards every check-then-write sequence. The fields are volatile so effectiveCap can read
     * them without the lock.
     */
    val lock = Any()

    /**
     * Applies a server-reported cap. The report is dropped unless [token] still matches the
     * current [ownerId], [lastSeenEpoch] and [commitSeq] and is newer than the last applied
     * report; a newer report without a cap is accepted but changes nothing.
     *
     * Returns true if the report was accepted.
     */
    fun applyServerReport(
        context: Context,
        token: MaxQualityOwnerToken?,
        rawCap: String?,
    ): Boolean {
        synchronized(lock) {
            // A commit in between bumps commitSeq, which drops reports read before it.
            if (token == null ||
                token.epoch != lastSeenEpoch ||
                token.gen != commitSeq ||
                token.account != ownerId) {
                return false
            }
            // A readSeq equal to or older than the last applied one falls through and returns
            // false.
            if (token.readSeq > serverCapRank) {
                // serverCapRank is not advanced, so a later report with the same readSeq can still
                // apply a cap.
                if (rawCap == null) return true
                serverCapRank = token.readSeq
                val cap = VideoQuality.fromWire(rawCap)
                serverCap = cap
                context.getSharedPreferences("mira_playback_quality", Context.MODE_PRIVATE).edit()
                    .putString("max_quality_server", cap.wire)
                    .putString("max_quality_server_owner", ownerId).apply()
                return true
            }
        }
        return false
    }

    /**
     * Clamp a target height in pixels to [effectiveCap]. A non-positive target means no
     * preference: the cap's height is returned, or [targetPx] itself when the cap has none.
     */
    fun clampToCap(targetPx: Int): Int {
        val selected = targetPx.positivePixelTarget()
        // With a 1080 cap, a target of 2160 gives 1080 and a target of 0 gives 1080. With no cap
        // height, 0 stays 0.
        val capPx = effectiveCap().capHeight ?: return selected ?: targetPx
        return selected?.coerceAtMost(capPx) ?: capPx
    }

    /**
     * Effective playback cap. [sessionCap] > [serverCap] > [retryCap] > [VideoQuality.DEFAULT].
     */
    fun effectiveCap(): VideoQuality {
        sessionCap?.let { return it }
        serverCap?.let { return it }
        retryCap?.let { return it }
        return VideoQuality.DEFAULT
    }

    /**
     * Finalize a quality commit under one lock. Nothing is written unless [owner] is still the
     * owner and [generation] still matches [commitSeq]. [persisted]=true stores [value] as
     * [serverCap] and clears the pending retry; false parks [value] as the pending retry in prefs.
     */
    fun commitQuality(
        context: Context,
        owner: String?, generation: Long, value: VideoQuality, persisted: Boolean,
    ): Boolean {
        synchronized(lock) {
            if (owner != ownerId || generation != commitSeq) return false
            val prefs = context.getSharedPreferences("mira_playback_quality", Context.MODE_PRIVATE)
            // Any accepted commit clears the session cap, whether persisted or not.
            sessionCap = null
            if (persisted) {
                serverCap = value
                prefs.edit()
                    .putString("max_quality_server", value.wire)
                    .putString("max_quality_server_owner", owner)
                    .remove("max_quality_retry")
                    .remove("max_quality_retry_owner").apply()
                // Only a persisted commit bumps the generation, which makes older tokens and
                // generations stale.
                commitSeq += 1
            } else {
                prefs.edit()
                    .putString("max_quality_retry", value.wire)
                    .putString("max_quality_retry_owner", owner).apply()
            }
        }
        return true
    }

    /**
     * Re-send the pending retry cap stored for the current owner, unless a session cap is set.
     * A failing request counts as not issued; the outcome goes through [commitQuality].
     * Returns true only if the request succeeded and the commit was accepted.
     */
    suspend fun retryWithFallback(context: Context, request: suspend (String) -> Boolean): Boolean {
        val (owner, retry, generation) = synchronized(lock) {
            // This is a non-local return from the function; the lock is released on exit.
            if (sessionCap != null) return false
            val owner = ownerId
            val retry = context.getSharedPreferences("mira_playback_quality", Context.MODE_PRIVATE)
                .takeIf { owner != null && it.getString("max_quality_retry_owner", null) == owner }
                ?.getString("max_quality_retry", null)
                ?.let(VideoQuality::fromWire)
                ?: return false
            // Claims a new generation, so only this retry can finish. Earlier in-flight commits
            // and report tokens no longer match.
            commitSeq += 1
            Triple(ownerId, retry, commitSeq)
        }
        // A thrown exception counts as not issued, and the value is parked again as the retry.
        val issued = runCatching { request(retry.wire) }.getOrDefault(false)
        // The commit runs even when the request was not issued, so the retry is re-parked. It is
        // rejected if another commit changed commitSeq or the owner meanwhile.
        return commitQuality(context, owner, generation, retry, issued) && issued
    }

}

private fun Int.positivePixelTarget() = takeIf { it > 0 }
