/*
 * Two-argument composable callback with two uses picked by the constructor: kind 0 draws the
 * live-jump pill through showLiveJumpPill, and kind 1 draws a settings ActionButton. The Object
 * fields state and modifier hold different types per kind, and invoke casts them back accordingly.
 */
package com.syteto.tv.ui.player;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import com.syteto.tv.ui.settings.SettingsScreenKt;

public final class PlayerScreenLambda2 implements kotlin.jvm.functions.Function2 {

    public final int kind;

    public final kotlin.jvm.functions.Function0 content;
    /**
     * Holds a Function1 for kind 0 and a String for kind 1; the cast in invoke depends on the kind
     * matching the constructor used.
     */
    public final Object state;
    public final Object modifier;
    public final int flags;
    public final int changedFlags;

    public PlayerScreenLambda2(kotlin.jvm.functions.Function0 content, kotlin.jvm.functions.Function1 state, Modifier modifier, int flags, int changedFlags) {
        this.kind = 0;
        this.content = content;
        this.state = state;
        this.modifier = modifier;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    public PlayerScreenLambda2(String state, kotlin.jvm.functions.Function0 content, FocusRequester modifier, int flags, int changedFlags) {
        this.kind = 1;
        this.state = state;
        this.content = content;
        this.modifier = modifier;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                // This branch passes the changed integer unchanged, unlike the button branch.
                return PlayerScreenKt.showLiveJumpPill(this.content, (kotlin.jvm.functions.Function1) this.state, (Modifier) this.modifier, this.flags, this.changedFlags, composer, changed);
            default:
                Composer buttonComposer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                // Sets the lowest bit of flags before the update; for example, 6 becomes 7.
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                FocusRequester focusRequester = (FocusRequester) this.modifier;
                int defaultFlags = this.changedFlags;
                SettingsScreenKt.ActionButton((String) this.state, this.content, focusRequester, buttonComposer, updatedFlags, defaultFlags);
                return kotlin.Unit.INSTANCE;
        }
    }
}
