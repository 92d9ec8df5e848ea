/*
 * Computes a scroll correction that places the interval from scroll to scroll plus velocity
 * between snapTarget and the larger of limit minus viewportSize and snapTarget, returning zero
 * when it already fits or covers both ends.
 */
package com.syteto.tv.ui.components;


public final class SnapOffsetCalculator implements androidx.compose.foundation.gestures.BringIntoViewSpec {
    public final float snapTarget;
    public final float viewportSize;

    public SnapOffsetCalculator(float snapTarget, float viewportSize) {
        this.snapTarget = snapTarget;
        this.viewportSize = viewportSize;
    }

    @Override
    public final float calculateScrollDistance(float scroll, float velocity, float limit) {
        float maxScroll = Math.max(limit - this.viewportSize, this.snapTarget);
        float offsetToStart = scroll - this.snapTarget;
        float offsetToEnd = (scroll + velocity) - maxScroll;
        // Already within the visible window: no scrolling needed.
        if ((offsetToStart >= 0.0f && offsetToEnd <= 0.0f) || (offsetToStart < 0.0f && offsetToEnd > 0.0f)) {
            return 0.0f;
        }
        // An interval longer than that window always aligns its start. E.g. snapTarget 50,
        // viewportSize 100, limit 500: scroll 20 and velocity 30 give -30 and -350, so -30 is
        // returned.
        if (velocity > maxScroll - this.snapTarget || Math.abs(offsetToStart) < Math.abs(offsetToEnd)) {
            return offsetToStart;
        }
        return offsetToEnd;
    }
}
