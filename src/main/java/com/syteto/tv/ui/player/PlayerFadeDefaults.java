/*
 * Builds two shared Brush values once, when the class loads. Each is made from two Pairs of a
 * float position and a colour: topScrim from the ARGB value 0xFF000000 at 0.7 alpha to 0x00000000,
 * and bottomScrim in the reverse direction, ending at 0.88 alpha.
 */
package com.syteto.tv.ui.player;

public abstract class PlayerFadeDefaults {
    public static final androidx.compose.ui.graphics.Brush topScrim;
    public static final androidx.compose.ui.graphics.Brush bottomScrim;

    static {
        long scrimColor = androidx.compose.ui.graphics.z_2.d(0xFF000000L);
        long clearColor = androidx.compose.ui.graphics.z_2.d(0x00000000L);
        // Position 0 holds the darker colour here, while the bottom brush puts the clear colour at
        // 0. The two scrims therefore fade in opposite directions.
        kotlin.Pair topStart = new kotlin.Pair(0.0F, androidx.compose.foundation.gestures.D0_2.copyAlpha(0.7F, scrimColor));
        kotlin.Pair topEnd = new kotlin.Pair(1.0F, clearColor);
        topScrim = androidx.compose.foundation.gestures.D0_2.u(new kotlin.Pair[]{topStart, topEnd});
        kotlin.Pair bottomStart = new kotlin.Pair(0.0F, clearColor);
        kotlin.Pair bottomEnd = new kotlin.Pair(1.0F, androidx.compose.foundation.gestures.D0_2.copyAlpha(0.88F, scrimColor));
        bottomScrim = androidx.compose.foundation.gestures.D0_2.u(new kotlin.Pair[]{bottomStart, bottomEnd});
    }
}
