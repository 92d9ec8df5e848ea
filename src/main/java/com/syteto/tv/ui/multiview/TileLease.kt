package com.syteto.tv.ui.multiview

/**
 * Single-use lease for a tile slot: whichever of [tryCommit] or [release]
 * runs first wins. Releasing drops the registration key and notifies the callback.
 */
class TileLease internal constructor(
    tileId: String,
    lease: Long,
    internal val onRelease: MultiViewCallback,
) {
    /**
     * While null, release still marks the lease RELEASED but removes nothing and skips the
     * callback.
     */
    var tileId: String? = null

    /** Current lease state; safe to read outside [lock]. */
    @Volatile var state: SlotState = SlotState.OPEN
        private set

    internal val lock = Any()

    /** Moves an open lease to committed; `false` if it was already committed or released. */
    fun tryCommit(): Boolean {
        synchronized(lock) {
            if (state != SlotState.OPEN) return false
            state = SlotState.COMMITTED
            return true
        }
    }

    fun release() {
        // The state change and the key handoff happen under the lock, while removal and the
        // callback run after it is released.
        val reg: String? = synchronized(lock) {
            // A committed lease is never released, so release after tryCommit is a no-op.
            if (state == SlotState.OPEN) {
                state = SlotState.RELEASED
                val c = tileId
                tileId = null
                c
            } else null
        }
        if (reg != null) {
            PlaybackRegistry.entries.remove(reg)
            PlaybackRegistry.keys.remove(reg)
            onRelease.invoke(reg)
        }
    }
}
