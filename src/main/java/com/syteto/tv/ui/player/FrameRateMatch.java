/*
 * Immutable record of a frame-rate match between content fps and display refresh, holding a
 * cadence multiplier, a cadence error in Hz and a smooth flag. Equality, hashing and the
 * Match(...) text form all use these five fields.
 */
package com.syteto.tv.ui.player;

import support.HashCombiner;

public final class FrameRateMatch {
    public final int cadenceMultiplier;
    public final float cadenceErrorHz;
    public final float contentFps;
    public final float displayRefreshHz;
    public final boolean smooth;

    public FrameRateMatch(float contentFps, float displayRefreshHz, int cadenceMultiplier, float cadenceErrorHz, boolean smooth) {
        this.contentFps = contentFps;
        this.displayRefreshHz = displayRefreshHz;
        this.cadenceMultiplier = cadenceMultiplier;
        this.cadenceErrorHz = cadenceErrorHz;
        this.smooth = smooth;
    }

    public int hashCode() {
        // Starts from contentFps's hash times 31, then folds in displayRefreshHz,
        // cadenceMultiplier and cadenceErrorHz with factor 31, and adds smooth's hash last.
        // Float.hashCode treats floats the same way Float.compare does in equals.
        return Boolean.hashCode(this.smooth) + HashCombiner.combineFloat(this.cadenceErrorHz, HashCombiner.combineInt(this.cadenceMultiplier, HashCombiner.combineFloat(this.displayRefreshHz, Float.hashCode(this.contentFps) * 31, 31), 31), 31);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("Match(contentFps=");
        builder.append(this.contentFps);
        builder.append(", displayRefreshHz=");
        builder.append(this.displayRefreshHz);
        builder.append(", cadenceMultiplier=");
        builder.append(this.cadenceMultiplier);
        builder.append(", cadenceErrorHz=");
        builder.append(this.cadenceErrorHz);
        builder.append(", smooth=");
        // Produces text such as Match(contentFps=24.0, displayRefreshHz=48.0, cadenceMultiplier=2,
        // cadenceErrorHz=0.0, smooth=true).
        return androidx.compose.ui.semantics.H_2.l(builder, this.smooth, ")");
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FrameRateMatch)) {
            return false;
        }
        FrameRateMatch frameRateMatch = (FrameRateMatch) other;
        float f = frameRateMatch.contentFps;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==. This
        // keeps equals consistent with hashCode.
        if (Float.compare(this.contentFps, f) != 0 || Float.compare(this.displayRefreshHz, frameRateMatch.displayRefreshHz) != 0 || this.cadenceMultiplier != frameRateMatch.cadenceMultiplier || Float.compare(this.cadenceErrorHz, frameRateMatch.cadenceErrorHz) != 0) {
            return false;
        }
        return this.smooth == frameRateMatch.smooth;
    }
}
