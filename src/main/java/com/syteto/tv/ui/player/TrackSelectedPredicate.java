/*
 * Tests one track index of a media3 Tracks.Group. Variant 0 asks only whether the track is
 * supported; any other variant asks whether it is both supported and selected.
 */
package com.syteto.tv.ui.player;

public final class TrackSelectedPredicate implements kotlin.jvm.functions.Function1 {
    public final int variant;
    public final androidx.media3.common.Tracks.Group group;

    public TrackSelectedPredicate(androidx.media3.common.Tracks.Group group, int variant) {
        this.variant = variant;
        this.group = group;
    }

    @Override
    public final Object invoke(Object value) {
        int variant = this.variant;
        // The argument must be a non-null Integer; unboxing null throws NullPointerException.
        int index = (Integer) value;
        switch (variant) {
            case 0:
                return this.group.isTrackSupported(index);
            default:
                {
                    androidx.media3.common.Tracks.Group group = this.group;
                    return group.isTrackSupported(index) && group.isTrackSelected(index);
                }
        }
    }
}
