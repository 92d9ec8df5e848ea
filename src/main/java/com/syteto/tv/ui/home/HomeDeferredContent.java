/*
 * Renders one of two things from the same captured fields: a category card for a TasteTitle
 * through HomeScreenKt.categoryCard, or a channel logo built from two strings through
 * LiveTvComposables.ChannelLogo.
 */
package com.syteto.tv.ui.home;

import com.syteto.tv.data.TasteTitle;
import com.syteto.tv.ui.livetv.LiveTvComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HomeDeferredContent implements Function2 {
    /**
     * Set only by the constructors: 0 for the TasteTitle form and 1 for the two-string form.
     * invoke switches on it to decide how item and onClick are cast.
     */
    public final int kind;
    /**
     * item and onClick are typed Object because each kind stores different types in them. In the
     * string form, onClick holds the second string, not a callback.
     */
    public final Object item;
    public final boolean selected;
    public final boolean focused;
    public final Object onClick;

    public HomeDeferredContent(TasteTitle item, boolean selected, boolean focused, Function0 onClick, int changed) {
        this.kind = 0;
        this.item = item;
        this.selected = selected;
        this.focused = focused;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The casts below depend on kind matching the constructor that filled the fields. Any
        // value other than 0 takes the string path.
        switch (this.kind) {
            case 0:
                {
                    androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
                    int flags = androidx.compose.runtime.b_2.D(1);
                    TasteTitle title = (TasteTitle) this.item;
                    boolean focused = this.focused;
                    Function0 onClick = (Function0) this.onClick;
                    HomeScreenKt.categoryCard(title, this.selected, focused, onClick, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
                    int flags = androidx.compose.runtime.b_2.D(1);
                    boolean selected = this.selected;
                    boolean focused = this.focused;
                    LiveTvComposables.ChannelLogo((String) this.item, (String) this.onClick, selected, focused,
                            composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }

    public HomeDeferredContent(String item, String onClick, boolean selected, boolean focused, int changed) {
        this.kind = 1;
        this.item = item;
        this.onClick = onClick;
        this.selected = selected;
        this.focused = focused;
    }
}
