package com.syteto.tv.ui.player;

/**
 * Replays the overlay call with the seven captured values. The changed argument is not stored.
 */
public final class FocusOverlayLambda implements G3.e_2 {
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final androidx.compose.ui.focus.C_2 firstFocus;
    public final androidx.compose.ui.focus.C_2 secondFocus;
    public final androidx.compose.ui.focus.C_2 thirdFocus;
    public final G3.a_2 onAction;

    public FocusOverlayLambda(boolean firstFlag, boolean secondFlag, boolean thirdFlag, androidx.compose.ui.focus.C_2 firstFocus, androidx.compose.ui.focus.C_2 secondFocus,
            androidx.compose.ui.focus.C_2 thirdFocus, G3.a_2 onAction, int changed) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.firstFocus = firstFocus;
        this.secondFocus = secondFocus;
        this.thirdFocus = thirdFocus;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        // 196609 is 0x30001, with bits 0, 16 and 17 set. It is used on every call, whatever
        // changedArg holds.
        int changed = androidx.compose.runtime.b_2.D(196609);
        androidx.compose.ui.focus.C_2 thirdFocus = this.thirdFocus;
        G3.a_2 onAction = this.onAction;
        X3.d.g(this.firstFlag, secondFlag, thirdFlag, firstFocus, this.secondFocus, thirdFocus, onAction, composer, changed);
        return v3.w_2.a;
    }
}
