package com.syteto.tv.data

/*
 * How the player's settings panel describes a release (TrackInfoContent's quality row) and a version (VersionRowItem).
 */

/** The release's kind (its source tag in the name, such as WEB-DL), HDR format and size, joined by dots. */
fun describeSource(source: SourceOption): String = listOfNotNull(
    Regex("\\b(WEB-?DL|WEBRip|BluRay|HDTV|DVDRip|CAM)\\b", RegexOption.IGNORE_CASE).find(source.releaseTitle)?.value,
    source.hdr,
    source.variantLabel,
    if (source.sizeMb > 0) "%.1f GB".format(source.sizeMb / 1024.0) else null,
).joinToString(" \u00b7 ")

/** Where the release comes from: CACHED when the service holds it, else its indexer. */
val SourceOption.details: String?
    get() = if (cached) "CACHED" else indexer.ifBlank { null }

/** A version's line in the panel: its cut and its quality (Extended cut · 1080p). */
fun buildSourceSubtitle(source: SourceOption): String =
    listOfNotNull(source.variantLabel ?: source.variant, source.quality.ifBlank { null }).joinToString(" \u00b7 ")
