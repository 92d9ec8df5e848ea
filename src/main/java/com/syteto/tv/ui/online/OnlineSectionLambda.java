/*
 * Restart lambda shared by two composables that take a content function and an action callback.
 * Variant 0 redraws OnlineScreens.renderOnlineScreen with the mask 1. Any other variant redraws
 * UpgradeDialogs.showUpgradeDialog with the mask 49.
 */
package com.syteto.tv.ui.online;

import dialogs.UpgradeDialogs;
import screens.OnlineScreens;

public final class OnlineSectionLambda implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function2 $content;
    public final kotlin.jvm.functions.Function0 $onAction;
    /**
     * 0 selects the online screen, and every other value selects the upgrade dialog.
     */
    public final int variant;

    public OnlineSectionLambda(kotlin.jvm.functions.Function2 content, kotlin.jvm.functions.Function0 onAction, int changed, int variant) {
        this.variant = variant;
        this.$content = content;
        this.$onAction = onAction;
    }

    @Override
    public final Object invoke(Object composer, Object integer) {
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
                ((Integer) integer).intValue();
                // The Integer argument is dropped, and the mask comes from a constant rather than
                // from the constructor's changed value.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                OnlineScreens.renderOnlineScreen(this.$content, this.$onAction, composer2, changed);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) composer;
                ((Integer) integer).intValue();
                // The upgrade dialog gets a different constant mask, 49, than the online screen's
                // 1. Changing one branch's value does not affect the other.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                UpgradeDialogs.showUpgradeDialog(this.$content, this.$onAction, composer3, changed);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
