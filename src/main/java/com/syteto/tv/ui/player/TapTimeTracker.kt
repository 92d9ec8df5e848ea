package com.syteto.tv.ui.player

import android.os.SystemClock
import com.syteto.tv.data.ClientLogger
import java.util.concurrent.ConcurrentHashMap

/**
 * How long a play tap took to reach each step (resolve, the provider's first byte, the first
 * frame...): each mark is logged once per tap, with the time since the tap (elapsed realtime).
 */
object TapTimeTracker {
    private val recorded = ConcurrentHashMap.newKeySet<String>()

    fun recordTap(tapStartMs: Long, mark: String) {
        if (tapStartMs <= 0L || !recorded.add("$tapStartMs:$mark")) return
        val sinceTapMs = SystemClock.elapsedRealtime() - tapStartMs
        ClientLogger.enqueueEvent("tap_timing", "info", ClientLogger.toJson(mapOf("mark" to mark, "ms" to sinceTapMs)))
    }
}
