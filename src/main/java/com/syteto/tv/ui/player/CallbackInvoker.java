package com.syteto.tv.ui.player;

import com.syteto.tv.data.PlaybackSession;

public final class CallbackInvoker implements G3.a_2 {
    public final int mode;
    public final G3.c_2 callback;
    public final PlaybackSession session;

    /**
     * The session is passed on as given; nothing here checks it for null.
     */
    public CallbackInvoker(G3.c_2 callback, PlaybackSession session, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.session = session;
    }

    @Override
    public final Object invoke() {
        // Mode 0 goes through selectSession, and mode 1 calls the callback directly, throwing if
        // it is null. Other modes skip a null callback.
        switch (mode) {
            case 0:
                {
                    PlaybackSession session = this.session;
                    return PlayerScreenKt.selectSession(this.callback, session);
                }
            case 1:
                {
                    this.callback.invoke(this.session);
                    return v3.w_2.a;
                }
            case 2:
                {
                    G3.c_2 callback = this.callback;
                    if (callback != null) {
                        callback.invoke(this.session);
                    }
                    return v3.w_2.a;
                }
            default:
                {
                    G3.c_2 callback = this.callback;
                    if (callback != null) {
                        callback.invoke(this.session);
                    }
                    return v3.w_2.a;
                }
        }
    }
}
