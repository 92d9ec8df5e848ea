/*
 * Adapts three different composable calls to one two-argument function shape. The constructor used
 * decides which call runs. Each constructor records a fixed kind and spreads its arguments over
 * the shared fields in its own order, and invoke casts them back in that same order. The first
 * argument to invoke is always the composer; the second is read only by the kind 2 branch.
 */
package com.syteto.tv.ui.epg;

import com.syteto.tv.data.CamOnlyAvailability;
import com.syteto.tv.data.LiveEventCard;
import com.syteto.tv.data.PlaybackSession;
import com.syteto.tv.ui.player.PlayerScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.tv.postplay.PostPlayOverlays;

public final class EpgContentLambda2 implements Function2 {
    public final Function0 content;
    public final Object state;
    public final Object modifier;
    public final Object onClick;
    public final int flags;
    /**
     * Set only by a constructor to 0, 1 or 2; invoke's switch needs it to know how the shared
     * fields were filled.
     */
    public final int kind;

    /**
     * Kind 0: each field holds the argument of the same name, and invoke passes them to EpgContent
     * in constructor order.
     */
    public EpgContentLambda2(final Function0 $content, final Function0 $state, final s3.d $modifier, final Function0 $onClick, final int $changed) {
        this.kind = 0;
        this.content = $content;
        this.state = $state;
        this.modifier = $modifier;
        this.onClick = $onClick;
        this.flags = $changed;
    }

    /**
     * Kind 1: here state holds the card, content the Function0, onClick the Function1 and modifier
     * the UI modifier.
     */
    public EpgContentLambda2(final LiveEventCard $content, final Function0 $state, final Function1 $modifier, final androidx.compose.ui.s $onClick, final int $changed) {
        this.kind = 1;
        this.state = $content;
        this.content = $state;
        this.onClick = $modifier;
        this.modifier = $onClick;
        this.flags = $changed;
    }

    /**
     * Kind 2: state holds the session, onClick the availability, content the Function0 and
     * modifier the Function1.
     */
    public EpgContentLambda2(final PlaybackSession $content, final CamOnlyAvailability $state, final Function0 $modifier, final Function1 $onClick, final int $changed) {
        this.kind = 2;
        this.state = $content;
        this.onClick = $state;
        this.content = $modifier;
        this.modifier = $onClick;
        this.flags = $changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0:
                // The saved flags get bit 0 set before passing through b_2.D, so flags 4 become 5.
                EpgScreenKt.EpgContent(this.content, (Function0) this.state, (s3.d) this.modifier, (Function0) this.onClick, (androidx.compose.runtime.n_2) p0, androidx.compose.runtime.b_2.D(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                PostPlayOverlays.EpgReminderRow((LiveEventCard) this.state, this.content, (Function1) this.onClick, (androidx.compose.ui.s) this.modifier, (androidx.compose.runtime.n_2) p0, androidx.compose.runtime.b_2.D(this.flags | 1));
                return Unit.INSTANCE;
            default:
                // Only kind 2 reaches here. Flags go through unchanged along with p1, and
                // showCamOnlyCard's own result is returned instead of Unit.
                return PlayerScreenKt.showCamOnlyCard((PlaybackSession) this.state, (CamOnlyAvailability) this.onClick, this.content, (Function1) this.modifier, this.flags, (androidx.compose.runtime.n_2) p0, (Integer) p1);
        }
    }
}
