/*
 * Forwards a title, a LiveEventCard, a spacing and a modifier to
 * SharedHelpers.HomeCanvasBackground each time it is invoked with a composer.
 */
package com.syteto.tv.ui.home;

import com.syteto.tv.data.LiveEventCard;

import app.util2.SharedHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HomeSectionContent implements Function2 {
    public final String title;
    public final LiveEventCard section;
    public final float spacing;
    public final androidx.compose.ui.s modifier;
    public final int index;

    public HomeSectionContent(String title, LiveEventCard section, float spacing, androidx.compose.ui.s modifier,
            int index) {
        this.title = title;
        this.section = section;
        this.spacing = spacing;
        this.modifier = modifier;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        // index is used as flag bits, not as a position: it is OR'ed with 1 and passed through
        // b_2.D, so 4 becomes 5 and 5 stays 5. changedArg is not read.
        int flags = androidx.compose.runtime.b_2.D(this.index | 1);
        float spacing = this.spacing;
        androidx.compose.ui.s modifier = this.modifier;
        SharedHelpers.HomeCanvasBackground(this.title, section, spacing, modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
