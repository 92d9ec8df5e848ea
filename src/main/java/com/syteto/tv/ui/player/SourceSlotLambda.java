/*
 * Forwards a PlaybackItem to one of two PlayerScreenKt functions, together with a captured screen
 * state, click callback and integer state. Variant 0 goes to MarkerSamplerCoroutine and any other
 * variant to AlternateActionDispatcher. The result is whatever that function returns.
 */
package com.syteto.tv.ui.player;

import com.syteto.tv.data.PlaybackItem;

public final class SourceSlotLambda implements kotlin.jvm.functions.Function1 {
    public final int variant;
    public final PlayerScreenState state;
    public final kotlin.jvm.functions.Function1 onClick;
    /**
     * Passed by reference, so any change the target function makes to it is seen by every other
     * holder of the same state.
     */
    public final androidx.compose.runtime.MutableIntState slot;

    public SourceSlotLambda(PlayerScreenState playerScreenState, kotlin.jvm.functions.Function1 onClick, androidx.compose.runtime.MutableIntState slot, int variant) {
        this.variant = variant;
        this.state = playerScreenState;
        this.onClick = onClick;
        this.slot = slot;
    }

    @Override
    public final Object invoke(Object value) {
        int variant = this.variant;
        // The argument must be a PlaybackItem or null, otherwise the cast throws
        // ClassCastException.
        PlaybackItem playbackSession = (PlaybackItem) value;
        switch (variant) {
            case 0:
                return PlayerScreenKt.MarkerSamplerCoroutine(this.state, onClick, slot, playbackSession);
            default:
                return PlayerScreenKt.AlternateActionDispatcher(this.state, onClick, slot, playbackSession);
        }
    }
}
