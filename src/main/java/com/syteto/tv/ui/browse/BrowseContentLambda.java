/*
 * One composable wrapper that serves four call targets chosen by kind: 0 calls
 * BrowseRailsKt.BrowseScreen with a ViewAllSpec, and 1 calls DiscoverScreen with a
 * DiscoverGroupSpec. Kind 2 calls HomeScreenKt.profileSelectDialog with a TasteOnboarding, and any
 * other kind calls AppUtils.renderPlayerStatus with a PlaybackState. The three constructors fill
 * the same untyped slots ($content, handler, extra) with different types, and invoke casts them
 * back according to kind. A slot's runtime type must therefore match the branch its kind selects.
 * Every branch uses the composer from the first argument and flags from b_2.D(1).
 */
package com.syteto.tv.ui.browse;

import com.syteto.tv.data.TasteOnboarding;
import com.syteto.tv.ui.player.PlaybackState;
import app.util3.AppUtils;

public final class BrowseContentLambda implements G3.e_2 {
    /**
     * Selects the branch in invoke; the typed constructors fix it at 2 or 3, and the general
     * constructor takes it from the caller.
     */
    public final int kind;
    public final Object $content;
    public final boolean $selected$inlined;
    public final String $title;
    /**
     * A G3.c_2 for kinds 0 and 1, a G3.e_2 for kind 2, and a String for the player-status branch.
     */
    public final Object handler;
    /**
     * A G3.a_2 for kinds 0 to 2, or an androidx.compose.ui.p_2 modifier for the player-status
     * branch.
     */
    public final Object extra;

    /**
     * Profile-dialog form: fixes kind at 2, so invoke reaches the profileSelectDialog branch with
     * these exact types.
     */
    public BrowseContentLambda(TasteOnboarding content, boolean selected, String title, G3.e_2 handler,
            G3.a_2 extra, int changed) {
        this.kind = 2;
        this.$content = content;
        this.$selected$inlined = selected;
        this.$title = title;
        this.handler = handler;
        this.extra = extra;
    }

    /**
     * The second argument is never read; each branch casts the first one to n_2 and returns
     * v3.w_2.a after its call.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                {
                    androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
                    int changed = androidx.compose.runtime.b_2.D(1);
                    String title = this.$title;
                    boolean selected = this.$selected$inlined;
                    // For kind 0 the argument order is content, handler, extra, title, selected,
                    // unlike the profile dialog, which takes selected before title.
                    BrowseRailsKt.BrowseScreen((ViewAllSpec) this.$content, (G3.c_2) this.handler,
                            (G3.a_2) this.extra, title, selected, composer, changed);
                    return v3.w_2.a;
                }
            case 1:
                {
                    androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
                    int changed = androidx.compose.runtime.b_2.D(1);
                    String title = this.$title;
                    boolean selected = this.$selected$inlined;
                    com.syteto.tv.ui.discover.DiscoverScreenKt.DiscoverScreen(
                            (com.syteto.tv.ui.discover.DiscoverGroupSpec) this.$content, (G3.c_2) this.handler,
                            (G3.a_2) this.extra, title, selected, composer, changed);
                    return v3.w_2.a;
                }
            case 2:
                {
                    androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
                    int changed = androidx.compose.runtime.b_2.D(1);
                    TasteOnboarding content = (TasteOnboarding) this.$content;
                    G3.e_2 handler = (G3.e_2) this.handler;
                    G3.a_2 extra = (G3.a_2) this.extra;
                    com.syteto.tv.ui.home.HomeScreenKt.profileSelectDialog(content, this.$selected$inlined, this.$title,
                            handler, extra, composer, changed);
                    return v3.w_2.a;
                }
            // Reached for kind 3 from the PlaybackState constructor, but also for any kind other
            // than 0, 1 or 2 given to the general constructor, where the PlaybackState cast throws
            // ClassCastException unless $content really is one.
            default:
                {
                    androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
                    int changed = androidx.compose.runtime.b_2.D(1);
                    boolean selected = this.$selected$inlined;
                    androidx.compose.ui.p_2 modifier = (androidx.compose.ui.p_2) this.extra;
                    // Here handler is cast to String, not to a callback, and passed as the second
                    // text argument after $title.
                    AppUtils.renderPlayerStatus((PlaybackState) this.$content, this.$title, (String) this.handler,
                            selected, modifier, composer, changed);
                    return v3.w_2.a;
                }
        }
    }

    /**
     * Player-status form: kind 3 is not a case label, so invoke takes the default branch.
     */
    public BrowseContentLambda(PlaybackState content, String title, String handler, boolean selected,
            androidx.compose.ui.p_2 extra, int changed) {
        this.kind = 3;
        this.$content = content;
        this.$title = title;
        this.handler = handler;
        this.$selected$inlined = selected;
        this.extra = extra;
    }

    /**
     * General form for kinds 0 and 1: content must be a ViewAllSpec for kind 0 or a
     * DiscoverGroupSpec for kind 1, or the cast in invoke throws ClassCastException.
     */
    public BrowseContentLambda(Object content, G3.c_2 handler, G3.a_2 extra, String title, boolean selected,
            int changed, int kind) {
        this.kind = kind;
        this.$content = content;
        this.handler = handler;
        this.extra = extra;
        this.$title = title;
        this.$selected$inlined = selected;
    }
}
