/*
 * Turns a card and a one-argument callback into a no-argument action: invoking it passes the
 * stored card to onClick and returns Unit.
 */
package com.syteto.tv.ui.livetv;

import com.syteto.tv.data.LiveEventCard;

public final class LiveTvClickAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 onClick;
    public final LiveEventCard card;

    public LiveTvClickAction(kotlin.jvm.functions.Function1 onClick, LiveEventCard card, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.card = card;
    }

    @Override
    public final Object invoke() {
        // Each branch makes the same call, so any kind value, 0 or otherwise, gives the same
        // result.
        switch (kind) {
            case 0:
                {
                    onClick.invoke(card);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    onClick.invoke(card);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
