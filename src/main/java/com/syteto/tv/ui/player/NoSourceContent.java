/*
 * Draws the content shown when no source is available: a spinner in the accent colour, then the
 * playback item's title, then the message text. Variant 0 builds its title size from 22 and tags
 * the message modifier with no_source_message. The other variant uses 26 and gives the message no
 * modifier. Both skip all drawing when the composer reports that it can skip.
 */
package com.syteto.tv.ui.player;

import androidx.compose.ui.platform.J1_2;

import com.syteto.tv.data.PlaybackItem;

public final class NoSourceContent implements kotlin.jvm.functions.Function2 {
    /**
     * Chooses between the two layouts in invoke: 0 selects one layout and every other value
     * selects the other.
     */
    public final int variant;
    public final app.theme.AppColors colors;
    /**
     * Only its title is read.
     */
    public final PlaybackItem session;
    public final String message;

    public NoSourceContent(app.theme.AppColors colors, PlaybackItem playbackSession, String message, int variant) {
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
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    androidx.compose.runtime.Composer composerImpl;
                    // Skip recomposition when nothing changed and the composer allows it.
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                        // skipToGroupEnd keeps what was emitted before; nothing in this branch
                        // reads colors, session or message.
                        composerImpl.skipToGroupEnd();
                    } else {
                        app.theme.AppColors colors = this.colors;
                        // The spinner is emitted first, ahead of the two texts.
                        PlayerScreenKt.SpinnerArc_3J_VO9M(colors.getAccent(), null, composer, 0, 2);
                        PlaybackItem session = this.session;
                        // Title size value; it is the only argument that differs between the two
                        // variants' title calls.
                        long titleSize = androidx.work.impl.s.w(22);
                        androidx.compose.ui.text.font.FontWeight titleWeight = androidx.compose.ui.text.font.FontWeight.Companion.getSemiBold();
                        androidx.tv.material3.TextKt.Text(session.getTitle(), null, colors.getTextPrimary(), titleSize, null, titleWeight, null, 0L, null, null, 0L, 2, false, 1,
                                0, null, null, composer, 199680, 3120, 120786);
                        long messageSize = androidx.work.impl.s.w(15);
                        // Only variant 0 builds this modifier, passing the string
                        // no_source_message to J1_2.n.
                        androidx.compose.ui.Modifier messageModifier = J1_2.n(androidx.compose.ui.Modifier.Companion, "no_source_message");
                        // The message is drawn with the secondary colour at the same size in both
                        // variants; only the modifier and the trailing integer arguments differ.
                        androidx.tv.material3.TextKt.Text(message, messageModifier, colors.getTextSecondary(), messageSize, null, null, null, 0L, null, null, 0L, 0, false, 0,
                                0, null, null, composer, 3120, 0, 131056);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    androidx.compose.runtime.Composer composerImpl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        app.theme.AppColors colors = this.colors;
                        PlayerScreenKt.SpinnerArc_3J_VO9M(colors.getAccent(), null, composer, 0, 2);
                        String title = this.session.getTitle();
                        // Larger title size than in variant 0; the rest of the title call matches.
                        long titleSize = androidx.work.impl.s.w(26);
                        androidx.compose.ui.text.font.FontWeight titleWeight = androidx.compose.ui.text.font.FontWeight.Companion.getSemiBold();
                        androidx.tv.material3.TextKt.Text(title, null, colors.getTextPrimary(), titleSize, null, titleWeight, null, 0L, null, null, 0L, 2, false, 1, 0,
                                null, null, composer, 199680, 3120, 120786);
                        long messageSize = androidx.work.impl.s.w(15);
                        androidx.tv.material3.TextKt.Text(message, null, colors.getTextSecondary(), messageSize, null, null, null, 0L, null, null, 0L, 0, false, 0,
                                0, null, null, composer, 3072, 0, 131058);
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
