package com.syteto.tv.ui.player;

public abstract class PlayerFadeDefaults {
    public static final androidx.compose.ui.graphics.F_2 topScrim;
    public static final androidx.compose.ui.graphics.F_2 bottomScrim;

    static {
        long scrimColor = androidx.compose.ui.graphics.s.b;
        long clearColor = androidx.compose.ui.graphics.s.f;
        // The top gradient starts at the 0.7-adjusted scrimColor at stop 0 and reaches clearColor
        // at stop 1. The bottom runs the other way and ends at 0.88.
        v3.l_2 topStart = new v3.l_2(0.0F, new androidx.compose.ui.graphics.s(androidx.compose.ui.graphics.s.c(0.7F, scrimColor)));
        v3.l_2 topEnd = new v3.l_2(1.0F, new androidx.compose.ui.graphics.s(clearColor));
        topScrim = androidx.compose.foundation.gestures.D0_2.u(new v3.l_2[]{topStart, topEnd});
        v3.l_2 bottomStart = new v3.l_2(0.0F, new androidx.compose.ui.graphics.s(clearColor));
        v3.l_2 bottomEnd = new v3.l_2(1.0F, new androidx.compose.ui.graphics.s(androidx.compose.ui.graphics.s.c(0.88F, scrimColor)));
        bottomScrim = androidx.compose.foundation.gestures.D0_2.u(new v3.l_2[]{bottomStart, bottomEnd});
    }
}
