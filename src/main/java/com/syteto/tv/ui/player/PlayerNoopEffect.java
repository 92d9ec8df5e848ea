/*
 * Dispose result with two modes fixed by the constructor: the WeakViewSet constructor builds a
 * no-op, and the no-argument one resets the pinned flag on dispose.
 */
package com.syteto.tv.ui.player;

import androidx.compose.runtime.DisposableEffectResult;
import com.syteto.tv.data.PinnedIdentityState;

public final class PlayerNoopEffect implements DisposableEffectResult {
    public final int mode;

    public PlayerNoopEffect() {
        this.mode = 1;
    }

    public PlayerNoopEffect(WeakViewSet weakViewSet) {
        this.mode = 0;
    }

    private final void clearPlaceholder() {
    }

    @Override
    public final void dispose() {
        Boolean value;
        switch (this.mode) {
            case 0:
                break;
            // Any mode other than 0 writes false to PinnedIdentityState.pinnedMutableFlow; if the
            // flow already held false, the StateFlow emits nothing new.
            default:
                value = Boolean.FALSE;
                kotlinx.coroutines.flow.MutableStateFlow flow = PinnedIdentityState.pinnedMutableFlow;
                flow.setValue(value);
                break;
        }
    }
}
