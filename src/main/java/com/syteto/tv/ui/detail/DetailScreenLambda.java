/*
 * Packs two screen-level calls, the detail content and the live player overlay, into one
 * two-argument function whose fields hold different types depending on the constructor used. The
 * first constructor sets caseIndex 0 and stores a LiveTvViewModel, a Function2, a LazyItemContent
 * and a Function1 in data, player, content and onSelect. The second constructor sets caseIndex 1
 * and stores two Lists, a Verdict and an s in those fields. invoke casts each field back to the
 * type its case stored, forwards it, and passes D(1) as the flags.
 */
package com.syteto.tv.ui.detail;

import com.syteto.tv.data.LiveTvViewModel;
import com.syteto.tv.ui.player.PlayerOverlays;
import com.syteto.tv.ui.player.Verdict;

import java.util.List;

public final class DetailScreenLambda implements functions.Function2 {
    public final int caseIndex;
    /**
     * Holds a LiveTvViewModel in case 0 and a List in case 1.
     */
    public final Object data;
    public final functions.Function1 onFirstAction;
    public final functions.Function1 onSecondAction;
    public final functions.Function1 onThirdAction;
    public final functions.Function0 onBack;
    /**
     * Holds a Function2 in case 0 and a Verdict in case 1.
     */
    public final Object player;
    /**
     * Holds a LazyItemContent in case 0 and an s in case 1.
     */
    public final Object content;
    /**
     * Holds a Function1 in case 0 and a second List in case 1.
     */
    public final Object onSelect;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        ((Integer) obj2).getClass();
        int iChangedFlags = androidx.compose.runtime.b_2.D(1);
        switch (this.caseIndex) {
            case 0:
                DetailScreenKt.DetailContent((LiveTvViewModel) this.data, this.onFirstAction, this.onSecondAction, this.onThirdAction, this.onBack, (functions.Function2) this.player, (functions.LazyItemContent) this.content, (functions.Function1) this.onSelect, composer, iChangedFlags);
                return lang.Unit.INSTANCE;
            default:
                // LiveOverlay takes the two Lists first, then the Verdict, onBack and the three
                // Function1 actions, and the s last; this is not the order in which the fields are
                // declared.
                PlayerOverlays.LiveOverlay((List) this.data, (List) this.onSelect, (Verdict) this.player, this.onBack, this.onFirstAction, this.onSecondAction, this.onThirdAction, (androidx.compose.ui.s) this.content, composer, iChangedFlags);
                return lang.Unit.INSTANCE;
        }
    }

    /**
     * Only this constructor sets caseIndex 0, so the casts in the first branch of invoke match
     * what it stores.
     */
    public DetailScreenLambda(LiveTvViewModel data, functions.Function1 onFirstAction, functions.Function1 onSecondAction, functions.Function1 onThirdAction, functions.Function0 onBack, functions.Function2 player, functions.LazyItemContent content, functions.Function1 onSelect, int i) {
        this.caseIndex = 0;
        this.data = data;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.onThirdAction = onThirdAction;
        this.onBack = onBack;
        this.player = player;
        this.content = content;
        this.onSelect = onSelect;
    }

    /**
     * Sets caseIndex 1; the casts in the default branch of invoke rely on the types stored here.
     */
    public DetailScreenLambda(List data, List onSelect, Verdict player, functions.Function0 onBack, functions.Function1 onFirstAction, functions.Function1 onSecondAction, functions.Function1 onThirdAction, androidx.compose.ui.s content, int i) {
        this.caseIndex = 1;
        this.data = data;
        this.onSelect = onSelect;
        this.player = player;
        this.onBack = onBack;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.onThirdAction = onThirdAction;
        this.content = content;
    }
}
