// O2 stand-in for R8's merged `androidx.compose.ui.a_2`: only `d`, Composer.materialize(modifier).
package androidx.compose.ui;

import androidx.compose.runtime.Composer;

public final class a_2 {
    private a_2() {
    }

    /** composer.materialize(modifier) */
    public static Modifier d(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }
}
