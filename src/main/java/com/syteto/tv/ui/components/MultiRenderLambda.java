/*
 * Replays one of four composable calls, chosen by which constructor built the object. Each
 * constructor fixes index and stores its arguments in the untyped slots primary, secondary and
 * extra plus text, modifier and two flag words; invoke casts the slots back to the types that
 * constructor accepted and forwards them. Branches 0, 1 and 3 return Unit, branch 2 returns what
 * PlayerScreenKt.showQueuePanel returns.
 */
package com.syteto.tv.ui.components;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.n_2;
import com.syteto.tv.ui.player.PlayerOverlays;
import com.syteto.tv.ui.player.PlayerScreenKt;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MultiRenderLambda implements Function2 {
    public final int changedFlags;
    /**
     * Fixed per constructor: 0 means ActionButton, 1 asyncImageWithLoading, 2 showQueuePanel and 3
     * UpgradeToast. The slots are final and filled only by the matching constructor, so each
     * branch's casts match what was stored.
     */
    public final int index;
    public final Object primary;
    public final Object secondary;
    public final Object extra;
    public final int changedFlags2;
    public final androidx.compose.ui.s modifier;
    public final String text;

    /**
     * UpgradeToast case: the String extra is cast back in the default branch and passed after text
     * as the message argument.
     */
    public MultiRenderLambda(final Function0 primary, final Function0 secondary, androidx.compose.ui.s modifier, String text, String extra, int changedFlags, int changedFlags2) {
        this.index = 3;
        this.primary = primary;
        this.secondary = secondary;
        this.modifier = modifier;
        this.text = text;
        this.extra = extra;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * asyncImageWithLoading case: the k_2 value is kept in secondary and the f_2 value in extra.
     */
    public MultiRenderLambda(final Object primary, String text, androidx.compose.ui.s modifier, final androidx.compose.ui.layout.k_2 secondary, androidx.compose.ui.f_2 model, int changedFlags, int changedFlags2) {
        this.index = 1;
        this.primary = primary;
        this.text = text;
        this.modifier = modifier;
        this.secondary = secondary;
        this.extra = model;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composableSupport, Object other) {
        switch (this.index)
        {
            case 0: {
                n_2 composer = (n_2) composableSupport;
                ((Integer) other).getClass();
                int changed = b_2.D(this.changedFlags | 1);
                String title = this.text;
                Function0 secondaryAction = (Function0) this.secondary;
                int changedFlags2 = this.changedFlags2;
                HeroSectionKt.ActionButton(title, (Function0) this.primary, this.modifier, (androidx.compose.ui.focus.C_2) this.extra, secondaryAction, composer, changed, changedFlags2);
                return Unit.INSTANCE;
            }
            case 1: {
                n_2 composer = (n_2) composableSupport;
                ((Integer) other).getClass();
                int changed = b_2.D(this.changedFlags | 1);
                // The fifth argument is always the static z_2.a, not a stored value.
                androidx.compose.foundation.gestures.D0_2 loading = androidx.compose.ui.graphics.z_2.a;
                androidx.compose.ui.f_2 alignment = (androidx.compose.ui.f_2) this.extra;
                int changedFlags2 = this.changedFlags2;
                PremiumComponents.asyncImageWithLoading(this.primary, this.text, this.modifier, (androidx.compose.ui.layout.k_2) this.secondary, loading, alignment, composer, changed, changedFlags2);
                return Unit.INSTANCE;
            }
            case 2: {
                n_2 composer = (n_2) composableSupport;
                // Unlike the other branches, the Integer is unboxed and forwarded as the last
                // argument, the stored flag words go in unmodified, and b_2.D is not called; a
                // null second argument throws NullPointerException.
                int changed = (Integer) other;
                int changedFlags = this.changedFlags;
                int changedFlags2 = this.changedFlags2;
                return PlayerScreenKt.showQueuePanel((List) this.primary, this.text, (Function1) this.secondary, (Function1) this.extra, this.modifier, changedFlags, changedFlags2, composer, changed);
            }
            default: {
                n_2 composer = (n_2) composableSupport;
                ((Integer) other).getClass();
                // Stored flags with bit 0 set, e.g. 8 becomes 9, then b_2.D; branches 0 and 1 do
                // the same.
                int changed3 = b_2.D(this.changedFlags | 1);
                String message = (String) this.extra;
                int changedFlags2 = this.changedFlags2;
                PlayerOverlays.UpgradeToast((Function0) this.primary, (Function0) this.secondary, this.modifier, this.text, message, composer, changed3, changedFlags2);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * ActionButton case: the focus requester lands in extra and the second callback in secondary,
     * matching the casts in branch 0.
     */
    public MultiRenderLambda(String text, final Function0 primary, androidx.compose.ui.s modifier, androidx.compose.ui.focus.C_2 extra, final Function0 secondary, int changedFlags, int changedFlags2) {
        this.index = 0;
        this.text = text;
        this.primary = primary;
        this.modifier = modifier;
        this.extra = extra;
        this.secondary = secondary;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * showQueuePanel case: both Function1 callbacks travel in secondary and extra, in that order.
     */
    public MultiRenderLambda(List primary, String text, Function1 secondary, Function1 extra, androidx.compose.ui.s modifier, int changedFlags, int changedFlags2) {
        this.index = 2;
        this.primary = primary;
        this.text = text;
        this.secondary = secondary;
        this.extra = extra;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }
}
