/*
 * Holds a primary string, an optional Quality, an optional tag and a playable flag, with equality
 * and hashing over all four fields.
 */
package com.syteto.tv.ui.livetv

class LiveLine (
    val primary: String,
    val confidence: com.syteto.tv.ui.livetv.Quality?,
    val tag: String?,
    val playable: Boolean
) {
    override fun toString(): String {
        return ((((((((((("Line(" + "primary=") + primary) + ", ") + "confidence=") + confidence) + ", ") + "tag=") + tag) + ", ") + "playable=") + playable) + ")"
    }

    /**
     * Uses the 31 multiplier; a null confidence or tag hashes as 0, so instances that are equal
     * under equals get equal hashes.
     */
    override fun hashCode(): Int {
        var result = primary.hashCode()
        result = (result * 31) + confidence.hashCode()
        result = (result * 31) + tag.hashCode()
        result = (result * 31) + playable.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is com.syteto.tv.ui.livetv.LiveLine) return false
        val it: com.syteto.tv.ui.livetv.LiveLine = other
        if (!(primary == it.primary)) return false
        if (!(confidence == it.confidence)) return false
        if (!(tag == it.tag)) return false
        if (!(playable == it.playable)) return false
        return true
    }
}
