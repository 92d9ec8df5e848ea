/*
 * Renders the detail screen body: when invoked with a composer, it draws the item list and then
 * the sections list, in that order. The sections call also gets the click handler, list state,
 * coroutine scope and focus manager that the constructor captured.
 */
package com.syteto.tv.ui.detail;

import androidx.compose.foundation.Y0_2;

import java.util.List;

public final class DetailContentLambda2 implements G3.Function2 {
    public final List items;
    public final List sections;
    public final G3.Function1 onClick;
    public final Y0_2 listState;
    public final kotlinx.coroutines.C_2 scope;
    public final androidx.compose.ui.focus.C_2 focusManager;

    public DetailContentLambda2(List items, List sections,
                                G3.Function1 onClick, Y0_2 listState,
                                kotlinx.coroutines.C_2 scope, androidx.compose.ui.focus.C_2 focusManager) {
        this.items = items;
        this.sections = sections;
        this.onClick = onClick;
        this.listState = listState;
        this.scope = scope;
        this.focusManager = focusManager;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.n_2 composerImpl = (androidx.compose.runtime.n_2) composer;
        int changedBits = ((Number) changed).intValue();

        // The drawing is skipped only when the low two bits of the changed flags equal 2 and
        // impl.C() returns true. In that case impl.S() is called and nothing is drawn.
        if ((changedBits & 3) == 2) {
            androidx.compose.runtime.u_2 impl = (androidx.compose.runtime.u_2) composerImpl;
            if (impl.C()) {
                impl.S();
                return v3.Unit.INSTANCE;
            }
        }

        // Items are emitted before sections, so they come first in the composer's output, and 0 is
        // passed as their flag value.
        DetailScreenKt.ItemsContent(this.items, composerImpl, 0);

        // 24576 is passed as the flag value for this call, separately from the changedBits
        // received by invoke.
        DetailScreenKt.SectionsContent(this.sections, this.onClick, this.listState, this.scope, this.focusManager, composerImpl, 24576);

        return v3.Unit.INSTANCE;
    }
}
