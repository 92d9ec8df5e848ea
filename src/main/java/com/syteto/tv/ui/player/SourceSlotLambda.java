package com.syteto.tv.ui.player;

import com.syteto.tv.data.PlaybackSession;

/**
 * Variant 0 sends the session to MarkerSamplerCoroutine. Every other variant value sends it to
 * AlternateActionDispatcher.
 */
public final class SourceSlotLambda implements G3.c_2 {
    public final int variant;
    public final PlayerScreenState state;
    public final G3.c_2 onClick;
    public final androidx.compose.runtime.n0_2 slot;

    public SourceSlotLambda(PlayerScreenState playerScreenState, G3.c_2 onClick, androidx.compose.runtime.n0_2 slot, int variant) {
        this.variant = variant;
        this.state = playerScreenState;
        this.onClick = onClick;
        this.slot = slot;
    }

    @Override
    public final Object invoke(Object value) {
        int variant = this.variant;
        // The argument must be a PlaybackSession or null, otherwise the cast throws
        // ClassCastException.
        PlaybackSession playbackSession = (PlaybackSession) value;
        switch (variant) {
            case 0:
                return PlayerScreenKt.MarkerSamplerCoroutine(this.state, onClick, slot, playbackSession);
            default:
                return PlayerScreenKt.AlternateActionDispatcher(this.state, onClick, slot, playbackSession);
        }
    }
}
