/*
 * Wraps a one-argument callback and a PlaybackItem as a no-argument function whose behaviour is
 * picked by mode. Mode 0 hands both to PlayerScreenKt.selectSession and returns its result, while
 * every other mode calls the callback with session directly and returns Unit.
 */
package com.syteto.tv.ui.player;

import com.syteto.tv.data.PlaybackItem;

public final class CallbackInvoker implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final kotlin.jvm.functions.Function1 callback;
    public final PlaybackItem session;

    public CallbackInvoker(kotlin.jvm.functions.Function1 callback, PlaybackItem session, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.session = session;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                {
                    PlaybackItem session = this.session;
                    return PlayerScreenKt.selectSession(this.callback, session);
                }
            case 1:
                {
                    // Mode 1 calls the callback without a null check, so it needs a non-null
                    // callback or it throws NullPointerException.
                    this.callback.invoke(this.session);
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                {
                    kotlin.jvm.functions.Function1 callback = this.callback;
                    // Mode 2 and any unlisted mode behave the same: a null callback is skipped and
                    // Unit is still returned.
                    if (callback != null) {
                        callback.invoke(this.session);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    kotlin.jvm.functions.Function1 callback = this.callback;
                    if (callback != null) {
                        callback.invoke(this.session);
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
