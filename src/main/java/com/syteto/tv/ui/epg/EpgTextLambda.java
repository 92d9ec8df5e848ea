/*
 * Puts three unrelated composable calls behind one two-argument function, and the constructor used
 * decides which runs. Each constructor fixes kind and stores its arguments into the shared text
 * and label fields in its own order. invoke casts them back according to kind and uses only the
 * composer from its first argument.
 */
package com.syteto.tv.ui.epg;

import com.syteto.tv.ui.livetv.LiveTvComposables;
import com.syteto.tv.ui.livetv.LiveTvUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class EpgTextLambda implements Function2 {
    public final Object text;
    public final Object label;
    public final boolean enabled;
    public final int flags;
    public final int kind;

    /**
     * Kind 0: text and label both hold strings for EpgText. The flags come first in this
     * constructor's parameter list, unlike the other two.
     */
    public EpgTextLambda(final int $changed, final String $text, final String $label, final boolean $enabled) {
        this.kind = 0;
        this.text = $text;
        this.label = $label;
        this.enabled = $enabled;
        this.flags = $changed;
    }

    /**
     * Kind 1: text holds the label string and label holds the Function0 callback, in that order
     * for CategoryButton.
     */
    public EpgTextLambda(final String $label, final boolean $enabled, final Function0 $text, final int $changed) {
        this.kind = 1;
        this.text = $label;
        this.enabled = $enabled;
        this.label = $text;
        this.flags = $changed;
    }

    /**
     * Kind 2: text and label both hold Function0 callbacks, passed to WaitingScreen in that order
     * after enabled.
     */
    public EpgTextLambda(final boolean $enabled, final Function0 $text, final Function0 $label, final int $changed) {
        this.kind = 2;
        this.enabled = $enabled;
        this.text = $text;
        this.label = $label;
        this.flags = $changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int changed;
        // Every branch sets bit 0 of the saved flags before b_2.D, and the OR gives the same value
        // whichever operand comes first; flags 8 become 9.
        switch (this.kind) {
            case 0:
                int changed1 = 1;
                changed = androidx.compose.runtime.b_2.D(changed1 | this.flags);
                EpgScreenKt.EpgText((String) this.text, (String) this.label, this.enabled, (androidx.compose.runtime.n_2) p0, changed);
                return Unit.INSTANCE;
            case 1:
                changed = androidx.compose.runtime.b_2.D(this.flags | 1);
                LiveTvComposables.CategoryButton((String) this.text, this.enabled, (Function0) this.label, (androidx.compose.runtime.n_2) p0, changed);
                return Unit.INSTANCE;
            default:
                changed = androidx.compose.runtime.b_2.D(this.flags | 1);
                LiveTvUi.WaitingScreen(this.enabled, (Function0) this.text, (Function0) this.label, (androidx.compose.runtime.n_2) p0, changed);
                return Unit.INSTANCE;
        }
    }
}
