package com.syteto.tv.ui.online;

import dialogs.UpgradeDialogs;
import screens.OnlineScreens;

public final class OnlineSectionLambda implements G3.e_2 {
    public final G3.e_2 $content;
    public final G3.a_2 $onAction;
    public final int variant;

    public OnlineSectionLambda(G3.e_2 content, G3.a_2 onAction, int changed, int variant) {
        this.variant = variant;
        this.$content = content;
        this.$onAction = onAction;
    }

    @Override
    public final Object invoke(Object composer, Object integer) {
        // Variant 0 renders the online screen. Any other variant shows the upgrade dialog with the
        // same content and action.
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.n_2 composer2 = (androidx.compose.runtime.n_2) composer;
                ((Integer) integer).intValue();
                int changed = androidx.compose.runtime.b_2.D(1);
                OnlineScreens.renderOnlineScreen(this.$content, this.$onAction, composer2, changed);
                return v3.w_2.a;
            }
            default: {
                androidx.compose.runtime.n_2 composer3 = (androidx.compose.runtime.n_2) composer;
                ((Integer) integer).intValue();
                // Unlike variant 0, these flags are derived from 49 rather than 1. The incoming
                // integer is ignored in both branches.
                int changed = androidx.compose.runtime.b_2.D(49);
                UpgradeDialogs.showUpgradeDialog(this.$content, this.$onAction, composer3, changed);
                return v3.w_2.a;
            }
        }
    }
}
