/*
 * Orders channels by how well the lowercased name matches q: exact equality, then a tokenRegex
 * match, then containing q, then the rest. Equal scores compare as 0.
 */
package com.syteto.tv.ui.livetv

import com.syteto.tv.data.LiveChannel2 as LiveChannel

internal class TitleMatchComparator(val q: String, val tokenRegex: Regex) : Comparator<LiveChannel> {
    override fun compare(a: LiveChannel, b: LiveChannel): Int {
        fun score(name: String): Int {
            val l = name.lowercase()
            return when {
                l == q -> 0
                tokenRegex.containsMatchIn(l) -> 1
                l.contains(q) -> 2
                else -> 3
            }
        }
        return score(a.name).compareTo(score(b.name))
    }
}
