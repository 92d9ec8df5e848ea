package com.syteto.tv.ui.livetv;

import com.syteto.tv.data.LiveEventCard;

public final class LiveTvClickAction implements G3.a_2 {
    public final int kind;
    public final G3.c_2 onClick;
    public final LiveEventCard card;

    public LiveTvClickAction(G3.c_2 onClick, LiveEventCard card, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.card = card;
    }

    @Override
    public final Object invoke() {
        // Both kinds invoke onClick with the same card, so kind does not change the outcome.
        switch (kind) {
            case 0:
                {
                    onClick.invoke(card);
                    return v3.w_2.a;
                }
            default:
                {
                    onClick.invoke(card);
                    return v3.w_2.a;
                }
        }
    }
}
