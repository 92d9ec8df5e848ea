package com.syteto.tv.data

import java.net.URI

private val trustedHosts: Set<String> = setOf(
    "video-service.example",
    "app.team-site.example",
    "team-site.example"
)

// Trims trailing slashes and upgrades http to https for trusted hosts; local and
// private-network addresses are left untouched.
internal fun normalizeApiBase(apiBase: String): String {
    var base = apiBase.trimEnd('/')
    val host = runCatching { URI(base).host?.lowercase() }.getOrNull()
        ?: base.substringAfter("://", "").substringBefore("/", "").let { it.substringBefore(":", it) }.takeIf { it.isNotEmpty() }
    if (host != null) {
        val clean = host.lowercase().trim().removePrefix("[").removeSuffix("]")
        val isLocal = clean == "localhost" || clean == "::1" || clean.endsWith(".localhost") || clean.endsWith(".local") || clean == "10.0.2.2" || clean == "10.0.2.3"
        if (isLocal) return base
        val parts = clean.split('.')
        if (parts.size == 4 && parts.all { it.length in 1..3 && it.all { c -> c.isDigit() } && it.toInt() in 0..255 }) {
            val o = clean.split('.').map { it.toInt() }
            if (o[0] == 127 || o[0] == 10 || o[0] == 192 && o[1] == 168) return base
            if (o[0] == 172 && o[1] in 16..31) return base
        }
        if (trustedHosts.any { host.equals(it, ignoreCase = true) || host.endsWith(".$it", ignoreCase = true) }) {
            if (base.startsWith("http://", true)) base = "https://" + base.drop(7)
            return base
        }
    }
    return base
}

/** System property that points the app at another backend (the stand-in server in tests and the start command). */
const val API_BASE_PROPERTY = "mira.api.base"

/** [default], unless the `mira.api.base` system property names another base; normalised either way. */
fun miraApiBase(default: String): String =
    normalizeApiBase(System.getProperty(API_BASE_PROPERTY)?.takeIf { it.isNotBlank() } ?: default)

/** Canonical form of an API base: trailing slashes trimmed, trusted hosts on https. */
object BaseUrlCanonicalizer {
    @JvmStatic
    fun canonicalize(base: String): String = normalizeApiBase(base)
}
