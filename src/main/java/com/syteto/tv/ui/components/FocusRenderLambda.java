/*
 * Replays a HeroSectionKt.ActionSection call: the constructor keeps the title, the click and
 * long-click callbacks, three focus requesters, the width and height, and the content and footer
 * functions, and invoke forwards them in that order, followed by its first argument cast to n_2
 * and a flag value, returning Unit.
 */
package com.syteto.tv.ui.components;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.n_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FocusRenderLambda implements Function2 {
    public final String title;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final androidx.compose.ui.focus.C_2 focusRequester;
    public final androidx.compose.ui.focus.C_2 focusNext;
    public final androidx.compose.ui.focus.C_2 focusPrevious;
    public final int width;
    public final int height;
    public final Function1 content;
    public final Function0 footer;

    public FocusRenderLambda(String title, Function0 onClick, Function0 onLongClick, androidx.compose.ui.focus.C_2 focusRequester, androidx.compose.ui.focus.C_2 focusNext, androidx.compose.ui.focus.C_2 focusPrevious, int width, int height, Function1 content, Function0 footer, int changedDefault) {
        this.title = title;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.focusRequester = focusRequester;
        this.focusNext = focusNext;
        this.focusPrevious = focusPrevious;
        this.width = width;
        this.height = height;
        this.content = content;
        this.footer = footer;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        n_2 composer2 = (n_2) composer;
        ((Integer) changedFlags).getClass();
        // Every call passes the same value, b_2.D of the constant 196993, regardless of what the
        // object was built with.
        int updateChangedFlags = b_2.D(196993);
        Function1 content = this.content;
        Function0 footer = this.footer;
        HeroSectionKt.ActionSection(this.title, this.onClick, this.onLongClick, this.focusRequester, this.focusNext, this.focusPrevious, this.width, this.height, content, footer, composer2, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
