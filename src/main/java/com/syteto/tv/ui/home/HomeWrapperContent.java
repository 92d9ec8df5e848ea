/*
 * Draws SharedHelpers.ChannelBadge for a stored LiveEventCard each time it is invoked with a
 * composer.
 */
package com.syteto.tv.ui.home;

import com.syteto.tv.data.LiveEventCard;

import app.util2.SharedHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HomeWrapperContent implements Function2 {
    public final int kind;
    public final LiveEventCard section;
    /**
     * Flag bits taken from the caller. invoke OR's them with 1 before b_2.D, so 0 becomes 1 and 6
     * becomes 7.
     */
    public final int changed;

    public HomeWrapperContent(LiveEventCard section, int changed, int kind) {
        this.kind = kind;
        this.section = section;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        // changedArg is not read. Only the composer and the stored fields feed ChannelBadge.
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        switch (kind) {
            case 0:
                {
                    int flags = androidx.compose.runtime.b_2.D(changed | 1);
                    SharedHelpers.ChannelBadge(section, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int flags = androidx.compose.runtime.b_2.D(changed | 1);
                    SharedHelpers.ChannelBadge(section, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
