package com.syteto.tv.data

/**
 * The title's segment marks (GET /api/title/{mediaType}/{tmdbId}/segments): where the recap and
 * the intro end, where the intro and the credits start, in seconds of a file [durationSeconds]
 * long (the player's; 0 sends none and the marks come for the catalogue's runtime). Null when the
 * server knows none of them.
 */
suspend fun FetchSegmentMarkers(api: ApiClient, tmdbId: Long, mediaType: String, durationSeconds: Int): Segments? {
    val query = if (durationSeconds > 0) "?duration=$durationSeconds" else ""
    val json = api.requestJson("/api/title/$mediaType/$tmdbId/segments$query")
    fun mark(key: String): Double? = json.optDouble(key).takeIf { !it.isNaN() && it >= 0.0 }
    val segments = Segments(
        creditsStart = mark("credits_start"),
        introStart = mark("intro_start"),
        introEnd = mark("intro_end"),
        recapEnd = mark("recap_end"),
        source = json.optString("source").ifBlank { null },
        runtimeSeconds = json.optInt("runtime_seconds").takeIf { it > 0 },
    )
    return segments.takeIf { it.creditsStart != null || it.introEnd != null || it.recapEnd != null }
}
