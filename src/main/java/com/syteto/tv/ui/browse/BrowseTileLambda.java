/*
 * Holds the arguments for four button-like calls that each take a label, two booleans, a G3.a_2
 * click callback, a modifier and two flag ints. The constructor used fixes classId and therefore
 * the target. Targets are: 0 BrowseScreenKt.BrowseChip, 1 HomeScreenKt.browseTile, 2
 * PlayerOverlays.OverlayButton, and any other value AppUtils.outlinedActionButton. The
 * constructors differ mainly in parameter order, so the order in which a call site passes its
 * booleans decides which becomes selected and which enabled.
 */
package com.syteto.tv.ui.browse;

import com.syteto.tv.ui.home.HomeScreenKt;
import com.syteto.tv.ui.player.PlayerOverlays;
import app.misc.AppUtils;

public final class BrowseTileLambda implements G3.e_2 {
    public final int classId;
    public final String label;
    public final G3.a_2 onClick;
    public final androidx.compose.ui.s modifier;
    public final boolean selected;
    public final boolean enabled;
    public final int changed;
    public final int changedDefault;

    /**
     * Sets classId 2; the first boolean is stored as selected and the second as enabled.
     */
    public BrowseTileLambda(String str, G3.a_2 function0, androidx.compose.ui.s sVar, boolean z, boolean z2, int i, int i2) {
        this.classId = 2;
        this.label = str;
        this.onClick = function0;
        this.modifier = sVar;
        this.selected = z;
        this.enabled = z2;
        this.changed = i;
        this.changedDefault = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                androidx.compose.runtime.n_2 n_2Var = (androidx.compose.runtime.n_2) obj;
                ((Integer) obj2).getClass();
                // The callees in cases 0 to 2 take the flag values first, then onClick, n_2Var,
                // modifier, label, selected and enabled. Only changed gets its low bit forced on;
                // changedDefault passes unchanged. For example, changed 0 becomes 1.
                BrowseScreenKt.BrowseChip(androidx.compose.runtime.b_2.D(this.changed | 1), this.changedDefault, this.onClick, n_2Var, this.modifier, this.label, this.selected, this.enabled);
                return v3.w_2.a;
            case 1:
                androidx.compose.runtime.n_2 n_2Var2 = (androidx.compose.runtime.n_2) obj;
                ((Integer) obj2).getClass();
                HomeScreenKt.browseTile(androidx.compose.runtime.b_2.D(this.changed | 1), this.changedDefault, this.onClick, n_2Var2, this.modifier, this.label, this.selected, this.enabled);
                return v3.w_2.a;
            case 2:
                androidx.compose.runtime.n_2 n_2Var3 = (androidx.compose.runtime.n_2) obj;
                ((Integer) obj2).getClass();
                // OverlayButton receives the same argument order as the two branches above it.
                PlayerOverlays.OverlayButton(androidx.compose.runtime.b_2.D(this.changed | 1), this.changedDefault, this.onClick, n_2Var3, this.modifier, this.label, this.selected, this.enabled);
                return v3.w_2.a;
            default:
                androidx.compose.runtime.n_2 n_2Var4 = (androidx.compose.runtime.n_2) obj;
                ((Integer) obj2).getClass();
                // The modifier is cast back to p_2. Of the four constructors, only the one taking
                // a p_2 selects this branch.
                AppUtils.outlinedActionButton(this.label, this.selected, this.enabled, (androidx.compose.ui.p_2) this.modifier, this.onClick, n_2Var4, androidx.compose.runtime.b_2.D(this.changed | 1), this.changedDefault);
                return v3.w_2.a;
        }
    }

    /**
     * Sets classId 0; the boolean before the callback is selected and the one after it is enabled.
     */
    public BrowseTileLambda(String str, boolean z, G3.a_2 function0, boolean z2, androidx.compose.ui.s sVar, int i, int i2) {
        this.classId = 0;
        this.label = str;
        this.selected = z;
        this.onClick = function0;
        this.enabled = z2;
        this.modifier = sVar;
        this.changed = i;
        this.changedDefault = i2;
    }

    /**
     * Sets classId 1; both booleans come before the callback, selected first.
     */
    public BrowseTileLambda(String str, boolean z, boolean z2, G3.a_2 function0, androidx.compose.ui.s sVar, int i, int i2) {
        this.classId = 1;
        this.label = str;
        this.selected = z;
        this.enabled = z2;
        this.onClick = function0;
        this.modifier = sVar;
        this.changed = i;
        this.changedDefault = i2;
    }

    /**
     * Sets classId 3 and stores the p_2 in the s-typed modifier field; this branch's cast in
     * invoke reads it back as p_2.
     */
    public BrowseTileLambda(String str, boolean z, boolean z2, androidx.compose.ui.p_2 p_2, G3.a_2 function0, int i, int i2) {
        this.classId = 3;
        this.label = str;
        this.selected = z;
        this.enabled = z2;
        this.modifier = p_2;
        this.onClick = function0;
        this.changed = i;
        this.changedDefault = i2;
    }
}
