package com.syteto.tv.data

/** Returns false while the host of [hostname] has 2 or more recorded failures, the last one under 60 s ago. */
class HealthyHostPredicate : (String) -> Boolean {
    override fun invoke(hostname: String): Boolean {
        // A value with no extractable host always passes.
        val host = HostNameParser.parseHost(hostname) ?: return true
        val ms = HostNameParser.hostCache[host] ?: return true
        // A stale entry is removed here, so the host passes and its earlier failures stop
        // counting.
        if (System.currentTimeMillis() - ms.lastFailEpochMs > 60_000L) { HostNameParser.hostCache.remove(host); return true }
        return ms.failCount < 2
    }
}
