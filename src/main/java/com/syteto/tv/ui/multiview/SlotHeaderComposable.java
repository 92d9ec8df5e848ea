/*
 * A Compose two-argument callable that calls SectionComponents.SlotHeader again with the label,
 * icon, selection flag, focus requester and three actions it captured, so the header can be
 * redrawn from a stored call.
 */
package com.syteto.tv.ui.multiview;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.vector.ImageVector;
import components.SectionComponents;
import kotlin.Unit;

public final class SlotHeaderComposable implements Function2 {
    /**
     * The change mask captured when the call was built; each invoke reuses it instead of the mask
     * it receives.
     */
    public final int changedFlags;
    public final boolean selected;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final ImageVector icon;
    public final String label;
    public final FocusRequester focusRequester;

    public SlotHeaderComposable(String label, ImageVector icon, boolean selected, FocusRequester focusRequester, Function0 firstAction, Function0 secondAction, Function0 thirdAction, int changedFlags) {
        this.label = label;
        this.icon = icon;
        this.selected = selected;
        this.focusRequester = focusRequester;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object object, Object changed) {
        Composer composer = (Composer)object;
        ((Integer)changed).intValue();
        // Compose's updateChangedFlags gets the stored mask with its lowest bit ORed in, and the
        // result is passed to SlotHeader.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ImageVector icon = this.icon;
        Function0 secondAction = this.secondAction;
        Function0 thirdAction = this.thirdAction;
        SectionComponents.SlotHeader(this.label, icon, this.selected, this.focusRequester, this.firstAction, secondAction, thirdAction, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
