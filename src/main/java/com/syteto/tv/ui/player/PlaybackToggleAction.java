/*
 * Packs two kinds of no-argument action into one Function0, picking the kind by constructor. Kind
 * 0 forwards a PlayerScreenState, a flag and a Long to applyPendingSeek. Kind 1 runs onAction when
 * it is present, and otherwise hands the negated flag to callback.
 */
package com.syteto.tv.ui.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PlaybackToggleAction implements Function0 {
    public final int kind;
    public final boolean flag;
    /**
     * onAction and callback are typed Object because their real types differ by kind. invoke casts
     * them back, so they must match the constructor that set kind.
     */
    public final Object onAction;
    public final Object callback;

    public PlaybackToggleAction(Function0 onAction, Function1 callback, boolean flag) {
        this.kind = 1;
        this.onAction = onAction;
        this.callback = callback;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PlayerScreenKt.applyPendingSeek((PlayerScreenState) this.onAction, this.flag, (Long) this.callback);
            default:
                Function0 action = (Function0) this.onAction;
                if (action != null) {
                    // Example: with no onAction and flag true, callback receives false.
                    action.invoke();
                } else {
                    ((Function1) this.callback).invoke(Boolean.valueOf(!this.flag));
                }
                return Unit.INSTANCE;
        }
    }

    public PlaybackToggleAction(PlayerScreenState playerScreenState, boolean flag, Long callback) {
        this.kind = 0;
        this.onAction = playerScreenState;
        this.flag = flag;
        this.callback = callback;
    }
}
