/*
 * Ranks candidate URLs by recent failures of their host, using one shared concurrent map keyed by
 * host: markDead counts failures and stamps the time, markAlive erases the host's record, and
 * reorder moves repeatedly failing hosts last.
 */
package com.syteto.tv.data

import android.net.Uri
import java.util.concurrent.ConcurrentHashMap

object SessionLinkHealth {
    private const val DEAD_THRESHOLD = 2
    private const val COOLDOWN_MS = 60_000L

    data class HostStat(var failCount: Int = 0, var lastFailEpochMs: Long = 0L)
    private val hostStats = ConcurrentHashMap<String, HostStat>()

    private fun extractHost(s: String): String? = runCatching { Uri.parse(s).host }.getOrNull()

    fun markAlive(url: String) {
        val host = extractHost(url) ?: return
        hostStats.remove(host)
    }

    fun markDead(url: String) {
        val host = extractHost(url) ?: return
        hostStats.compute(host) { _, s ->
            (s ?: HostStat()).apply {
                failCount++
                lastFailEpochMs = System.currentTimeMillis()
            }
        }
    }

    fun reorder(candidates: List<String>): List<String> {
        if (candidates.size <= 1) return candidates
        val now     = System.currentTimeMillis()
        val alive   = ArrayList<String>()
        val penalty = ArrayList<String>()
        for (url in candidates) {
            val host = extractHost(url) ?: continue
            val stat = hostStats[host]
            when {
                // Penalized with two or more failures, the latest within 60 s; e.g. two failures
                // 30 s ago put the URL after every alive one, keeping the original order.
                stat != null && stat.failCount >= DEAD_THRESHOLD &&
                    now - stat.lastFailEpochMs <= COOLDOWN_MS -> penalty.add(url)
                // A record older than the cooldown is dropped, so that host starts counting again
                // from zero.
                stat != null && now - stat.lastFailEpochMs > COOLDOWN_MS -> {
                    hostStats.remove(host)
                    alive.add(url)
                }
                else -> alive.add(url)
            }
        }
        return alive + penalty
    }
}
