/*
 * Defers a call to Placeholder, playerLabel or AddProfileCard, chosen by kind. value is cast to
 * the type each call needs: an s, a String or a Function0.
 */
package com.syteto.tv.ui.components;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.n_2;
import androidx.compose.ui.s;
import com.syteto.tv.ui.player.PlayerScreenKt;
import com.syteto.tv.ui.profiles.ProfileScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PixelSample implements Function2 {
    private final int kind;
    public final Object value;
    public final int flags;

    // Constructor for HeroSectionKt.Placeholder delegate
    public PixelSample(s modifier, int changedBits, int defaultsFlag) {
        this.kind = 0;
        this.value = modifier;
        this.flags = defaultsFlag;
    }

    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        n_2 composer = (n_2) obj;
        // The cast happens before the switch, so obj2 must be an Integer or null for every kind.
        // Only kind 1 unboxes it, which throws on null.
        Integer changed = (Integer) obj2;
        switch (kind) {
            case 0: {
                int updated = b_2.D(1);
                HeroSectionKt.Placeholder((s) this.value, composer, updated, this.flags);
                return Unit.INSTANCE;
            }
            case 1: {
                int intValue = changed;
                // Returns playerLabel's result directly rather than Unit, passing obj2's value as
                // it is.
                return PlayerScreenKt.playerLabel((String) this.value, this.flags, composer, intValue);
            }
            default: {
                int updated = b_2.D(this.flags | 1);
                ProfileScreens.AddProfileCard((Function0) this.value, composer, updated);
                return Unit.INSTANCE;
            }
        }
    }

    public PixelSample(Object value, int flags, int kind) {
        this.kind = kind;
        this.value = value;
        this.flags = flags;
    }
}
