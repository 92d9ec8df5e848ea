/*
 * A no-argument callback that calls setValue(Boolean.TRUE) on the captured holder and returns
 * v3.w_2.a.
 */
package com.syteto.tv.ui.browse;

import com.syteto.tv.ui.home.HomeScreenKt;
import java.util.Set;

public final class SetTrueAction implements G3.a_2 {
    public final int kind;
    public final androidx.compose.runtime.p0_2 $forceLogin$delegate;

    public SetTrueAction(androidx.compose.runtime.p0_2 forceLogin, int kind) {
        this.kind = kind;
        this.$forceLogin$delegate = forceLogin;
    }

    @Override
    public final Object invoke() {
        v3.w_2 unit = v3.w_2.a;
        androidx.compose.runtime.p0_2 forceLogin = this.$forceLogin$delegate;
        // Kind 0 and every other kind differ only in which static field they read first,
        // BrowseScreenKt.defaultPage or HomeScreenKt.keys; the value stored is TRUE either way.
        switch (kind) {
            case 0:
                {
                    int defaultPage = BrowseScreenKt.defaultPage;
                    forceLogin.setValue(Boolean.TRUE);
                    return unit;
                }
            default:
                {
                    Set keys = HomeScreenKt.keys;
                    forceLogin.setValue(Boolean.TRUE);
                    return unit;
                }
        }
    }
}
