/*
 * Defers handing a stored option to callback until invoke is called. Kind 0 treats value as a
 * SourceOption and any other kind as a VersionOption.
 */
package com.syteto.tv.ui.player;

import com.syteto.tv.data.SourceOption;
import com.syteto.tv.data.VersionOption;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PlayerEventDispatch implements Function0 {
    public final Function1 callback;
    public final int kind;
    public final Object value;
    public final boolean enabled;

    public PlayerEventDispatch(boolean enabled, Function1 callback, Object value, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The callback runs only when enabled is false. Either way invoke returns Unit.
                if (!this.enabled) {
                    // The cast throws ClassCastException if value is not of the type that kind
                    // expects.
                    this.callback.invoke((SourceOption) this.value);
                }
                return Unit.INSTANCE;
            default:
                if (!this.enabled) {
                    this.callback.invoke((VersionOption) this.value);
                }
                return Unit.INSTANCE;
        }
    }
}
