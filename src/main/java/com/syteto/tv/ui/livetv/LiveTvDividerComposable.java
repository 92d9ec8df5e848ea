/*
 * Single shared instance that draws one fixed element by passing a modifier, built from r0_2.c,
 * z_2.d(4281614937L) and r.f_2.a(6), to r_2.a.
 */
package com.syteto.tv.ui.livetv;

public final class LiveTvDividerComposable implements kotlin.jvm.functions.Function2 {
    public static final LiveTvDividerComposable INSTANCE = new LiveTvDividerComposable();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        androidx.compose.runtime.Composer composerImpl;
        // When the low two bits of changedArg equal 2 and the composer reports skipping, it jumps
        // to the group end and draws nothing new.
        if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            androidx.compose.foundation.layout.r_2.a(androidx.compose.foundation.s.g(androidx.compose.foundation.layout.r0_2.c,
                    androidx.compose.ui.graphics.z_2.d(4281614937L), r.f_2.a(6)), composer, 0);
        }
        return kotlin.Unit.INSTANCE;
    }
}
