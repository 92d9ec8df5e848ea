/*
 * Defers a call to one of three composables until a composer is supplied. Each constructor stores
 * its arguments in shared fields and fixes kind, and invoke casts the fields back to the types
 * that composable expects. Field types differ by kind: callback is a Function1 for kinds 0 and 2
 * but a Function0 for kind 1, and payload holds a p_2, an s or a String.
 */
package com.syteto.tv.ui.components;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.n_2;
import androidx.compose.ui.focus.C_2;
import androidx.compose.ui.p_2;
import androidx.compose.ui.s;
import com.syteto.tv.data.LiveChannel;
import com.syteto.tv.ui.livetv.LiveTvComposables;
import app.ui.vector.ComposeUtilsKt;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ComponentActionLambda implements Function2 {
    /**
     * Always 0, 1 or 2, set only by the chosen constructor; it selects the branch in invoke.
     */
    public final int kind;
    public final boolean selected;
    public final boolean focused;
    public final Object data;
    public final Function callback;
    public final Function0 onAction;
    public final Object payload;

    // Constructor for the settings item
    public ComponentActionLambda(boolean z, boolean z2, C_2 c_2, Function1 function1, Function0 function0, p_2 p_2, int i) {
        // The final int parameter of each constructor is accepted but not kept.
        this.kind = 0;
        this.selected = z;
        this.focused = z2;
        this.data = c_2;
        this.callback = function1;
        this.onAction = function0;
        this.payload = p_2;
    }

    // Constructor for LiveTvComposables.ChannelRow
    public ComponentActionLambda(LiveChannel liveChannel, Function0 function0, boolean z, boolean z2, Function0 function02, s sVar, int i) {
        this.kind = 1;
        this.data = liveChannel;
        this.onAction = function0;
        this.selected = z;
        this.focused = z2;
        this.callback = function02;
        this.payload = sVar;
    }

    // Constructor for ComposeUtilsKt.SelectionList
    public ComponentActionLambda(List list, boolean z, boolean z2, String str, Function1 function1, Function0 function0, int i) {
        this.kind = 2;
        this.data = list;
        this.selected = z;
        this.focused = z2;
        this.payload = str;
        this.callback = function1;
        this.onAction = function0;
    }

    /**
     * Only obj, the composer, is used. obj2 is ignored, and each branch passes a fixed constant
     * through b_2.D rather than any value from the caller.
     */
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                n_2 composer = (n_2) obj;
                int flags = b_2.D(3073);
                HeroSectionKt.SettingsItem(this.selected, this.focused, (C_2) this.data, (Function1) this.callback, this.onAction, (p_2) this.payload, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                n_2 composer = (n_2) obj;
                int flags = b_2.D(1);
                LiveTvComposables.ChannelRow((LiveChannel) this.data, this.onAction, this.selected, this.focused, (Function0) this.callback, (s) this.payload, composer, flags);
                return Unit.INSTANCE;
            }
            // Any kind other than 0 or 1 lands here, which with these three constructors means
            // kind 2 and SelectionList.
            default: {
                n_2 composer = (n_2) obj;
                int flags = b_2.D(1);
                ComposeUtilsKt.SelectionList((List) this.data, this.selected, this.focused, (String) this.payload, (Function1) this.callback, this.onAction, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
