/*
 * Listens for media3 position discontinuities and, for two of the reasons, clears the shared
 * PositionTracker's start time, error code and retry count.
 */
package com.syteto.tv.ui.player;

public final class PositionResetListener implements androidx.media3.common.Player.Listener {
    public final PositionTracker holder;

    public PositionResetListener(PositionTracker holder) {
        this.holder = holder;
    }

    @Override
    public final void onPositionDiscontinuity(androidx.media3.common.Player.PositionInfo oldPosition, androidx.media3.common.Player.PositionInfo newPosition, int reason) {
        // Discontinuity reasons 1 and 2 reset the tracker.
        if (reason == 1 || reason == 2) {
            PositionTracker holder = this.holder;
            // In media3, reasons 1 and 2 are DISCONTINUITY_REASON_SEEK and
            // DISCONTINUITY_REASON_SEEK_ADJUSTMENT. startTime returns to -1 while both counters
            // return to 0.
            holder.startTime = -1L;
            holder.errorCode = 0;
            holder.retryCount = 0;
        }
    }
}
