package com.syteto.tv.ui.livetv

object QualitySuffixStripper {

    /**
     * Only a single tag anchored at the end matches, for example "News (1080p)" becomes "News" but
     * "HD News" is unchanged.
     */
    val qualitySuffixPattern =
        Regex("""\s*[\(\[]\s*(\d{3,4}[pi]|4k|uhd|fhd|hd|sd)\s*[\)\]]\s*$""", RegexOption.IGNORE_CASE)

    /** Strips a trailing quality tag such as (1080p) or [HD]; keeps [raw] if nothing would remain. */
    fun stripQualitySuffix(raw: String): String {
        val stripped = raw.replace(qualitySuffixPattern, "").trim()
        // A name that is only a tag, such as "[HD]", would become blank, so the raw name is kept.
        return stripped.ifBlank { raw }
    }
}
