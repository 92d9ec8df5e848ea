/*
 * Two-argument composable callback that shows a text and a duration either as a source metadata
 * chip (kind 0) or as the opening-in-YouTube message (any other kind).
 */
package com.syteto.tv.ui.player;

import androidx.compose.runtime.Composer;

public final class PlayerTextLambda implements kotlin.jvm.functions.Function2 {

    public final int kind;

    public final String text;
    public final long durationMs;
    public final int flags;

    /**
     * Parameter order is flags, kind, durationMs, text, unlike the field order; the int and long
     * positions are easy to mix up.
     */
    public PlayerTextLambda(int flags, int kind, long durationMs, String text) {
        this.kind = kind;
        this.text = text;
        this.durationMs = durationMs;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                // Both branches ignore the changed integer and pass flags with its lowest bit set
                // through updateChangedFlags, so 2 becomes 3.
                PlayerScreenKt.sourceMetaChip(this.text, this.durationMs, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1)); return kotlin.Unit.INSTANCE;
            default:
                Composer messageComposer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                YouTubeHandoffKt.OpeningInYouTubeMessage(this.text, this.durationMs, messageComposer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
