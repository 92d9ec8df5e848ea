package com.syteto.tv.ui.player;

import androidx.compose.ui.platform.J1_2;

import com.syteto.tv.data.PlaybackSession;

/**
 * Both variants draw a spinner in colors.g, a title in colors.m and a message in colors.n. They
 * differ only in title size (22 vs 26) and in the message modifier.
 */
public final class NoSourceContent implements G3.e_2 {
    public final int variant;
    public final s3.g_2 colors;
    public final PlaybackSession session;
    public final String message;

    public NoSourceContent(s3.g_2 colors, PlaybackSession playbackSession, String message, int variant) {
        this.variant = variant;
        this.colors = colors;
        this.session = playbackSession;
        this.message = message;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0:
                {
                    androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
                    androidx.compose.runtime.u_2 composerImpl;
                    // Skip recomposition when nothing changed and the composer allows it.
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.u_2) composer).C()) {
                        composerImpl.S();
                    } else {
                        s3.g_2 colors = this.colors;
                        PlayerScreenKt.SpinnerArc_3J_VO9M(colors.g, null, composer, 0, 2);
                        PlaybackSession session = this.session;
                        long titleSize = androidx.work.impl.s.w(22);
                        androidx.compose.ui.text.font.E_2 titleWeight = androidx.compose.ui.text.font.E_2.r;
                        androidx.tv.material3.Z_2.b(session.title, null, colors.m, titleSize, null, titleWeight, null, 0L, null, null, 0L, 2, false, 1,
                                0, null, null, composer, 199680, 3120, 120786);
                        long messageSize = androidx.work.impl.s.w(15);
                        // Only this variant attaches the key "no_source_message" to the message.
                        // The default variant passes no modifier.
                        androidx.compose.ui.s messageModifier = J1_2.n(androidx.compose.ui.p_2.a, "no_source_message");
                        androidx.tv.material3.Z_2.b(message, messageModifier, colors.n, messageSize, null, null, null, 0L, null, null, 0L, 0, false, 0,
                                0, null, null, composer, 3120, 0, 131056);
                    }
                    return v3.w_2.a;
                }
            default:
                {
                    androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
                    androidx.compose.runtime.u_2 composerImpl;
                    // Only the value 2 in the low two bits allows the skip. With 0, 1 or 3 the
                    // content is always drawn. changedArg must be a Number or the cast throws.
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.u_2) composer).C()) {
                        composerImpl.S();
                    } else {
                        s3.g_2 colors = this.colors;
                        PlayerScreenKt.SpinnerArc_3J_VO9M(colors.g, null, composer, 0, 2);
                        String title = this.session.title;
                        // The title here is 26, larger than the 22 used in variant 0.
                        long titleSize = androidx.work.impl.s.w(26);
                        androidx.compose.ui.text.font.E_2 titleWeight = androidx.compose.ui.text.font.E_2.r;
                        androidx.tv.material3.Z_2.b(title, null, colors.m, titleSize, null, titleWeight, null, 0L, null, null, 0L, 2, false, 1, 0,
                                null, null, composer, 199680, 3120, 120786);
                        long messageSize = androidx.work.impl.s.w(15);
                        androidx.tv.material3.Z_2.b(message, null, colors.n, messageSize, null, null, null, 0L, null, null, 0L, 0, false, 0,
                                0, null, null, composer, 3072, 0, 131058);
                    }
                    return v3.w_2.a;
                }
        }
    }
}
