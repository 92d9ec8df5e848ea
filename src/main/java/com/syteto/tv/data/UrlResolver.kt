package com.syteto.tv.data

/**
 * Resolves a possibly-relative URL against a base host.
 */
internal object UrlResolver {

    /** First path segments that are served directly from our host. */
    private val proxyPathSegments = setOf(
        "api", "media", "static", "assets", "uploads", "img", "images",
        "posters", "art", "proxy", "files",
    )

    /**
     * Resolves against the fixed streaming host instead of a caller-supplied base.
     */
    fun resolveAgainstHost(path: String?): String? =
        resolveUrl(BaseUrlCanonicalizer.canonicalize(miraApiBase("https://streaming.example")), path)

    /**
     * Resolve [value] against [base].
     *
     * Returns null only when [value] is null/empty after trim. Returns the value verbatim
     * when it's already an absolute http(s):// URL or a data:/file:/content:/android.resource: URL.
     *
     * A relative path whose first segment isn't a known backend path is routed through
     * the `/api/img/` image proxy.
     */
    @Suppress("ReturnCount")
    fun resolveUrl(base: String, value: String?): String? {
        // Null, empty or whitespace-only input returns null before the base is even normalized.
        val text = value?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        val baseHost = normalizeBaseUrl(base)

        // step1 TMDB image URLs go through the image proxy, keeping the requested width.
        if (text.startsWith("https://image.tmdb.org/t/p/") ||
            text.startsWith("http://image.tmdb.org/t/p/")
        ) {
            // This check runs before the generic http(s) passthrough; otherwise TMDB URLs would be
            // returned unchanged. Example: ".../t/p/w342/abc.jpg" gives path "w342/abc.jpg", width
            // "w342", so the result is "$baseHost/api/img/w342/abc.jpg".
            val path = text.substringAfter("/t/p/")
            // With no '/' after the size, this yields "", so the width falls back to w500.
            val rawWidth = path.substringBefore('/', "")
            val width = if (rawWidth.isBlank()) "w500" else rawWidth
            // Only the last segment is kept, so any nested directories are dropped.
            val filePath = path.substringAfterLast('/').removePrefix("/")
            return "$baseHost/api/img/$width/$filePath"
        }

        // step2 Already http(s):// + file/data passthrough.
        if (text.startsWith("http://", ignoreCase = true) ||
            text.startsWith("https://", ignoreCase = true)
        ) {
            return text
        }
        if (isDataOrFileUrl(text)) return text

        // step3 Protocol-relative `//host/path` takes the base URL's scheme.
        if (text.startsWith("//")) return "${baseHost.substringBefore("://", "https")}:$text"

        // step4 Path segments — allowed-prefix passes through to our host, else img proxy fallback.
        val cleanPath = text.removePrefix("/")
        // Matching ignores case ("API/x" matches), but the path is forwarded with its original
        // case.
        val firstSegment = cleanPath.substringBefore('/').lowercase()
        return if (firstSegment in proxyPathSegments) {
            "$baseHost/$cleanPath"
        } else {
            // Example: "foo/bar.jpg" becomes "$baseHost/api/img/w500/foo/bar.jpg".
            val normalized = cleanPath.removePrefix("/")
            "$baseHost/api/img/w500/$normalized"
        }
    }

    private fun isDataOrFileUrl(value: String): Boolean =
        value.startsWith("data:", ignoreCase = true) ||
            value.startsWith("file:", ignoreCase = true) ||
            value.startsWith("content:", ignoreCase = true) ||
            value.startsWith("android.resource:", ignoreCase = true)

    /**
     * Trim, strip trailing slashes, prepend `https://` if missing, then canonicalize the result.
     */
    fun normalizeBaseUrl(raw: String): String {
        val trimmed = raw.trim().trimEnd('/')
        return BaseUrlCanonicalizer.canonicalize(if ("://" in trimmed) trimmed else "https://$trimmed")
    }
}
