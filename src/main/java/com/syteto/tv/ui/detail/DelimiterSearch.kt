package com.syteto.tv.ui.detail

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * kind 0, 1: restart callback that composes [CastRow] with [items] again.
 * kind 2: finds the first String of [items] that occurs in the source at or after the start index;
 * returns (index, delimiter length) or null when none is found.
 */
internal class DelimiterSearch(
    @Suppress("UNUSED_PARAMETER") variant: Int,
    private val kind: Int,
    private val items: List<Any?>,
) : (Any?, Any?) -> Any? {

    /**
     * Variant 0 and kind 2 give the delimiter search.
     */
    constructor(items: List<Any?>) : this(0, 2, items)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0, 1 -> {
                val composer = p1 as Composer
                CastRow(items, composer, updateChangedFlags(1))
                Unit
            }
            else -> {
                val source = p1 as CharSequence
                val startIndex = p2 as Int
                // A single delimiter goes straight to indexOf. With several, each position is
                // scanned and the first match in list order wins.
                val match: Pair<Int, String>? = if (items.size == 1) {
                    val s = items.single() as String
                    val index = source.indexOf(s, startIndex)
                    if (index >= 0) index to s else null
                } else {
                    var found: Pair<Int, String>? = null
                    // A negative start is raised to 0. The range includes source.length, so only
                    // an empty delimiter can match at the very end.
                    for (index in startIndex.coerceAtLeast(0)..source.length) {
                        val delimiter = items.firstOrNull {
                            val candidate = it as String
                            // This is case-sensitive. A candidate longer than the remaining text
                            // returns false and never throws.
                            candidate.regionMatches(0, source, index, candidate.length, false)
                        } as String?
                        if (delimiter != null) {
                            found = index to delimiter
                            break
                        }
                    }
                    found
                }
                // For example, source "a, b" with delimiters [", "] and start 0 gives (1, 2).
                match?.let { it.first to it.second.length }
            }
        }
    }
}
