/*
 * Draws EpgScreenKt.EpgSpacer with a captured height and modifier, taking the composer from
 * invoke's first argument and returning Unit.
 */
package com.syteto.tv.ui.epg;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EpgSpacerLambda implements Function2 {
    public final float height;
    public final androidx.compose.ui.s modifier;

    public EpgSpacerLambda(final float $height, final androidx.compose.ui.s $modifier, final int $changed) {
        this.height = $height;
        this.modifier = $modifier;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // A fixed 49 goes to b_2.D here rather than a saved value, because the constructor keeps
        // no flags.
        EpgScreenKt.EpgSpacer(this.height, this.modifier, (androidx.compose.runtime.n_2) p0, androidx.compose.runtime.b_2.D(49));
        return Unit.INSTANCE;
    }
}
