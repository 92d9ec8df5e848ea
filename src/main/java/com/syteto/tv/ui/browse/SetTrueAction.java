package com.syteto.tv.ui.browse;

import com.syteto.tv.ui.home.HomeScreenKt;
import java.util.Set;

/**
 * Both kinds set forceLogin to true and return Unit. They differ only in which static field is
 * read first, and that value is never used.
 */
public final class SetTrueAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final androidx.compose.runtime.MutableState $forceLogin$delegate;

    public SetTrueAction(androidx.compose.runtime.MutableState forceLogin, int kind) {
        this.kind = kind;
        this.$forceLogin$delegate = forceLogin;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        androidx.compose.runtime.MutableState forceLogin = this.$forceLogin$delegate;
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
