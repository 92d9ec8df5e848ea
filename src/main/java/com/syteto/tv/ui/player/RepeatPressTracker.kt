package com.syteto.tv.ui.player

// Fires once when a repeated press of the same key keeps nearly the same bits
// (at most one differing) for 20 seconds.
class RepeatPressTracker {
    var key: String? = null
    var anchorBits: Long? = null
    var anchorTime: Long? = null
    var fired = false

    fun update(
        nowMs: Long,
        keyCode: String?,
        bits: Long?,
        isDown: Boolean,
        isRepeat: Boolean,
        blocked: Boolean,
    ): Boolean {
        // A different key, including a change to or from null, drops the anchor and re-arms
        // firing.
        if (key != keyCode) {
            key = keyCode
            anchorBits = null
            anchorTime = null
            fired = false
        }
        // Breaks in the repeat drop the anchor but keep fired, so each key fires once.
        if (!isDown || !isRepeat || blocked || bits == null || keyCode == null) {
            anchorBits = null
            anchorTime = null
            return false
        }
        val a = anchorBits
        // A change of more than one bit re-anchors and restarts the 20-second clock.
        if (a != null && (a xor bits).countOneBits() <= 1) {
            if (!fired && nowMs - (anchorTime ?: nowMs) >= 20_000L) {
                fired = true
                return true
            }
        } else {
            anchorBits = bits
            anchorTime = nowMs
        }
        return false
    }
}
